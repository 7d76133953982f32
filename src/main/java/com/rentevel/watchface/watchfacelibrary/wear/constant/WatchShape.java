package com.rentevel.watchface.watchfacelibrary.wear.constant;

/**
 * Shapes of watchfaces.
 */
public enum WatchShape {
    /**
     * These constants carry no fields, so any per-shape data lives outside this enum.
     */
    SQUARE, CIRCLE, CHIN
}
