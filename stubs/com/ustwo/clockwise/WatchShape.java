/*
 * Stand-in for the Clockwise watch-face framework (com.ustwo.clockwise), which no registry serves:
 * the shapes of a watch's screen.
 */
package com.ustwo.clockwise;

public enum WatchShape {
    CIRCLE, SQUARE
}
