/*
 * Stand-in for the Clockwise watch-face framework (com.ustwo.clockwise), which no registry serves:
 * the modes a watch face is drawn in.
 */
package com.ustwo.clockwise;

public enum WatchMode {
    INTERACTIVE, AMBIENT
}
