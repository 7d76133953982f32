/*
 * Callback that receives true when times should show in 12-hour format.
 */
package com.rentevel.watchface.watchfacelibrary.wear.iface;

public interface OnTimeFormatChangedListener {
    void setTimeFormat(boolean is12HourFormat);
}
