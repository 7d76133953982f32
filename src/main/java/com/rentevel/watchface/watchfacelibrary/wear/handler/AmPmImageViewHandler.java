/*
 * Shows either the AM or the PM image on each time tick while 12-hour mode is on, and hides both
 * in 24-hour mode. Both views must exist in the layout; otherwise active stays false and every
 * call returns at once. The starting mode comes from the system 24-hour setting and can later
 * change through setTimeFormat.
 */
package com.rentevel.watchface.watchfacelibrary.wear.handler;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.rentevel.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.rentevel.watchface.watchfacelibrary.wear.iface.OnTimeFormatChangedListener;
import com.ustwo.clockwise.WatchFaceTime;

public class AmPmImageViewHandler implements OnTimeChangedListener, OnTimeFormatChangedListener {

    private ImageView ivAM;
    private ImageView ivPM;

    private boolean active;
    private boolean twelveHourFormat;

    public AmPmImageViewHandler(View vWatchface, AResourceSet resourceSet) {
        ivAM = (ImageView) vWatchface.findViewById(R.id.clockface_ivAM);
        ivPM = (ImageView) vWatchface.findViewById(R.id.clockface_ivPM);

        if (ivAM == null || ivPM == null) {
            return;
        }

        active = true;

        // Both images start hidden; the right one appears on the first tick in 12-hour mode.
        ivAM.setVisibility(View.INVISIBLE);
        ivPM.setVisibility(View.INVISIBLE);
        twelveHourFormat = !DateFormat.is24HourFormat(vWatchface.getContext());
    }

    @Override
    public void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime curTime) {
        if (!active || !twelveHourFormat) return;

        // Hours 12 to 23 show PM and hours 0 to 11 show AM, e.g. hour 13 shows PM and hour 0 shows
        // AM.
        if (curTime.hour >= 12) {
            ivAM.setVisibility(View.INVISIBLE);
            ivPM.setVisibility(View.VISIBLE);
        } else {
            ivAM.setVisibility(View.VISIBLE);
            ivPM.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTimeFormat(boolean twelveHours) {
        if (!active || twelveHourFormat == twelveHours) return;

        this.twelveHourFormat = twelveHours;

        // Switching to 12-hour mode shows nothing here; the marker appears on the next tick.
        if (!twelveHourFormat) {
            ivAM.setVisibility(View.INVISIBLE);
            ivPM.setVisibility(View.INVISIBLE);
        }
    }
}
