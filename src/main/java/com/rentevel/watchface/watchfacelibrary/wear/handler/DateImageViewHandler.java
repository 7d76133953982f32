/*
 * Shows the date as six digit images: day and month in the locale's order, followed by the
 * two-digit year. All six image views must be present; if any is missing, the handler stays
 * inactive and hides the views it did find. It draws once during construction and afterwards only
 * when a tick reports a new date.
 */
package com.rentevel.watchface.watchfacelibrary.wear.handler;

import android.view.View;
import android.widget.ImageView;

import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.rentevel.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.ustwo.clockwise.WatchFaceTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DateImageViewHandler implements OnTimeChangedListener {

    private enum DateDigitEnum {
        DIGIT_1 (R.id.iv_dateDigit_1),
        DIGIT_2 (R.id.iv_dateDigit_2),
        DIGIT_3 (R.id.iv_dateDigit_3),
        DIGIT_4 (R.id.iv_dateDigit_4),
        DIGIT_5 (R.id.iv_dateDigit_5),
        DIGIT_6 (R.id.iv_dateDigit_6)
        ;

        public final int id;

        DateDigitEnum(final int id) {
            this.id = id;
        }

    }

    private boolean active;

    /**
     * Keyed by view id, and holds only the views actually found in the layout.
     */
    private final Map<Integer, ImageView> mDateDigits = new HashMap<Integer, ImageView>();

    private AResourceSet resourceSet;

    public DateImageViewHandler(View vWatchface, AResourceSet resourceSet) {
        this.resourceSet = resourceSet;

        active = true;
        ImageView tmpIv;
        for (DateDigitEnum dd: DateDigitEnum.values()) {
            tmpIv = (ImageView) vWatchface.findViewById(dd.id);

            if (tmpIv == null) {
                active = false;
                continue;
            }

            mDateDigits.put(dd.id, tmpIv);
        }

        // Found views are set GONE, so a layout with only some of the date digits shows none of
        // them.
        if (!active) {
            for (ImageView view: mDateDigits.values()) {
                view.setVisibility(View.GONE);
            }

            return;
        }

        setCurrentTime();
    }

    @Override
    public void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime curTime) {
        // A null oldTime forces a redraw; otherwise only a change of date does.
        if (!active || oldTime != null && !curTime.hasDateChanged(oldTime)) {
            return;
        }

        setCurrentTime();
    }

    private void setCurrentTime() {
        /*
         * Day and month are ordered like in the locale's short date pattern,
         * followed by the two-digit year.
         */
        String datePattern = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT)).toPattern();
        boolean daysFirst;
        // If the pattern has no 'd', indexOf returns -1 and days are treated as coming first. For
        // a pattern such as "M/d/yy", M is at index 0 and d at index 2, so month comes first.
        if (datePattern.indexOf("d") < datePattern.indexOf("M")) {
            daysFirst = true;
        } else {
            daysFirst = false;
        }

        // Reads the system clock rather than the tick's time. The result always has six
        // characters; for example, day 09 and month 11 give "0911" before the two year digits.
        String dateFormatted = new SimpleDateFormat(daysFirst ? "ddMMyy" : "MMddyy").format(new Date());

        DateDigitEnum[] ddArray = DateDigitEnum.values();
        // Enum order maps position i of the string to DIGIT_1 through DIGIT_6. Each character is
        // parsed as a digit from 0 to 9 and turned into an image through getDateDigitId.
        for (int i = 0; i < ddArray.length; i++) {
            mDateDigits.get(ddArray[i].id).setImageResource(
                    resourceSet.getDateDigitId(Integer.valueOf(dateFormatted.substring(i, i + 1))));
        }
    }
}
