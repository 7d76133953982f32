/*
 * Stand-in for the Clockwise watch-face framework (com.ustwo.clockwise), which no registry serves:
 * the time the engine hands to a watch face on each tick.
 */
package com.ustwo.clockwise;

import java.util.Calendar;

public class WatchFaceTime {
    /** 0 to 23 */
    public final int hour;
    /** 0 to 11, 0 standing for twelve o'clock */
    public final int hour12;
    public final int minute;
    private final int year;
    private final int dayOfYear;

    WatchFaceTime(Calendar calendar) {
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        hour12 = calendar.get(Calendar.HOUR);
        minute = calendar.get(Calendar.MINUTE);
        year = calendar.get(Calendar.YEAR);
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    }

    public boolean hasDateChanged(WatchFaceTime other) {
        return year != other.year || dayOfYear != other.dayOfYear;
    }
}
