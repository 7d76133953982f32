/*
 * Maps each of the four time text views to the SimpleDateFormat pattern it shows. There is one
 * enum table for 24-hour mode and one for 12-hour mode, and getTimeFormat picks the table by mode
 * and then scans it for the view id.
 */
package com.rentevel.watchface.watchfacelibrary.wear.constant;

import com.rentevel.watchface.watchfacelibrary.R;

public class TimeFormatProvider {

    /**
     * In 24-hour mode the third view gets an empty pattern, so it shows empty text where the
     * 12-hour table shows the AM/PM marker.
     */
    private enum TwentyFourHourFormat {
        VIEW_0(R.id.tv_time_0, "HH:mm"),
        VIEW_1(R.id.tv_time_1, "ss"),
        VIEW_2(R.id.tv_time_2, ""),
        VIEW_3(R.id.tv_time_3, "SSS");

        final String format;
        final int viewId;

        TwentyFourHourFormat(int viewId, String format) {
            this.format = format;
            this.viewId = viewId;
        }
    }

    private enum TwelveHourFormat {
        VIEW_0(R.id.tv_time_0, "hh:mm"),
        VIEW_1(R.id.tv_time_1, "ss"),
        VIEW_2(R.id.tv_time_2, "a"),
        VIEW_3(R.id.tv_time_3, "SSS");

        final String format;
        final int viewId;

        TwelveHourFormat(int viewId, String format) {
            this.format = format;
            this.viewId = viewId;
        }
    }

    /**
     * Linear search over four entries. A view id that is not in the chosen table, meaning anything
     * other than the four tv_time ids, throws IllegalArgumentException.
     */
    public String getTimeFormat(int viewId, boolean twelveHour) {
        if (!twelveHour) {
            for (TwentyFourHourFormat tfhf : TwentyFourHourFormat.values()) {
                if (tfhf.viewId == viewId) {
                    return tfhf.format;
                }
            }
        } else {
            for (TwelveHourFormat thf : TwelveHourFormat.values()) {
                if (thf.viewId == viewId) {
                    return thf.format;
                }
            }
        }
        throw new IllegalArgumentException("Wrong view id '" + viewId + "'");
    }
}
