/*
 * Draws hours and minutes as four digit images, one per decimal place. All four views are
 * required; otherwise the handler stays inactive and ignores ticks and format changes. Each tick
 * splits the hour and the minute into tens and units and looks up each digit's image in the
 * resource set. The handler starts in 24-hour mode until setTimeFormat switches it.
 */
package com.rentevel.watchface.watchfacelibrary.wear.handler;

import android.view.View;
import android.widget.ImageView;

import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.rentevel.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.rentevel.watchface.watchfacelibrary.wear.iface.OnTimeFormatChangedListener;
import com.ustwo.clockwise.WatchFaceTime;

/**
 * Handles the clock face and indicates the current time.
 */
public class TimeImageViewHandler implements OnTimeChangedListener, OnTimeFormatChangedListener {

    private AResourceSet resourceSet;

    private boolean active;
    private boolean twelveHourFormat = false;

    private ImageView ivHour_x10;
    private ImageView ivHour_x1;
    private ImageView ivMinute_x10;
    private ImageView ivMinute_x1;

    public TimeImageViewHandler(View vWatchface, AResourceSet resourceSet) {
        this.resourceSet = resourceSet;

        ivHour_x10 = (ImageView) vWatchface.findViewById(R.id.clockface_ivHour_x10);
        ivHour_x1 = (ImageView) vWatchface.findViewById(R.id.clockface_ivHour_x1);
        ivMinute_x10 = (ImageView) vWatchface.findViewById(R.id.clockface_ivMinute_x10);
        ivMinute_x1 = (ImageView) vWatchface.findViewById(R.id.clockface_ivMinute_x1);

        if (ivHour_x10 == null || ivHour_x1 == null|| ivMinute_x10 == null || ivMinute_x1 == null) {
            return;
        }

        active = true;

        // Clearing the images leaves the face blank until the first tick draws the time.
        ivHour_x10.setImageDrawable(null);
        ivHour_x1.setImageDrawable(null);
        ivMinute_x10.setImageDrawable(null);
        ivMinute_x1.setImageDrawable(null);
    }

    @Override
    public void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime curTime) {
        if (!active) return;

        /*
         * separate the time from the integer and set the corresponding watchface picture
         * for each position
         */
        int curHour = curTime.hour;
        if (twelveHourFormat) {
            // An hour12 of 0 is shown as 12. In 12-hour mode, hour12 1 gives the digits 0 and 1,
            // and 0 gives 1 and 2. In 24-hour mode, hour 13 gives 1 and 3.
            curHour = curTime.hour12 == 0 ? 12 : curTime.hour12;
        }
        // Hours have at most two digits, so the tens place is at most 2 and is always a valid
        // argument to getDigitId.
        final int hour_x10 = curHour / 10;
        final int hour_x1 = curHour % 10;
        ivHour_x10.setImageResource(resourceSet.getDigitId(hour_x10));
        ivHour_x1.setImageResource(resourceSet.getDigitId(hour_x1));

        // Minutes 0 to 59 split the same way, e.g. minute 7 gives tens 0 and units 7.
        final int minute_x1 = curTime.minute % 10;
        final int minute_x10 = curTime.minute / 10;
        ivMinute_x10.setImageResource(resourceSet.getDigitId(minute_x10));
        ivMinute_x1.setImageResource(resourceSet.getDigitId(minute_x1));

    }

    @Override
    public void setTimeFormat(boolean twelveHours) {
        // Only stores the mode; the digits change on the next tick.
        if (!active || twelveHourFormat == twelveHours) return;

        this.twelveHourFormat = twelveHours;
    }
}
