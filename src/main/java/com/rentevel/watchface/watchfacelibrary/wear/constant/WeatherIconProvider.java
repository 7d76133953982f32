package com.rentevel.watchface.watchfacelibrary.wear.constant;

/**
 * The weather icon provider displays a specific icon based on the given weather condition.
 */
public interface WeatherIconProvider {

    /**
     * Returned when no icon applies. It has the same value, -1, as BatteryIconProvider.NO_IMAGE.
     */
    public static final int NO_IMAGE = -1;

    /**
     * Returns an image resource id to display the weather conditions as image.
     * @param condition - the weather condition as text
     * @return an image resource id or 'NO_IMAGE' if no image should be displayed
     */
    public int getWeatherIcon(String condition);
}
