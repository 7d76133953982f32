package com.rentevel.watchface.watchfacelibrary.wear.constant;

/**
 * The battery icon provider displays a specific icon based on the given value as text.
 */
public interface BatteryIconProvider {

    /**
     * Callers compare against this; MobileBatteryImageViewHandler keeps its current image when
     * this is returned.
     */
    public static final int NO_IMAGE = -1;

    /**
     * Returns an image resource id to display the battery value as image.
     * @param value - the value as formatted text
     * @return an image resource id or 'NO_IMAGE' if no image should be displayed
     */
    public int getBatteryIcon(String value);
}
