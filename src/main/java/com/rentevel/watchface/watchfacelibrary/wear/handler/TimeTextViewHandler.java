/*
 * Fills up to four time text views, each with its own part of the current time. The views that
 * exist are collected at construction; if there are none, the handler is inactive and has no
 * format provider. On each tick, every found view gets the pattern the provider assigns to its id
 * for the current mode, and its text is formatted from the system clock.
 */
package com.rentevel.watchface.watchfacelibrary.wear.handler;

import android.view.View;
import android.widget.TextView;

import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.wear.constant.TimeFormatProvider;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.rentevel.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.rentevel.watchface.watchfacelibrary.wear.iface.OnTimeFormatChangedListener;
import com.ustwo.clockwise.WatchFaceTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Uses text views for the views.
 */
public class TimeTextViewHandler implements OnTimeChangedListener, OnTimeFormatChangedListener {

    private boolean active = true;
    private boolean twelveHourFormat = false;

    private final Map<Integer, TextView> tvTimeMap = new HashMap<>();
    /**
     * One formatter serves all the views, and its pattern is replaced before each format, so the
     * pattern given here is never used for output.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
    private final TimeFormatProvider tfp;

    public TimeTextViewHandler(View vWatchface, AResourceSet resourceSet) {
        lookForView(vWatchface, R.id.tv_time_0);
        lookForView(vWatchface, R.id.tv_time_1);
        lookForView(vWatchface, R.id.tv_time_2);
        lookForView(vWatchface, R.id.tv_time_3);

        if (tvTimeMap.isEmpty()) {
            active = false;
            tfp = null;
            return;
        }

        tfp = resourceSet.getTimeFormatProvider();
    }

    private void lookForView(View parentView, int viewId) {
        final TextView tv = (TextView) parentView.findViewById(viewId);
        if (tv != null) {
            tvTimeMap.put(viewId, tv);
        }
    }

    @Override
    public void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime curTime) {
        if (!active) return;

        for (Map.Entry<Integer, TextView> entry : tvTimeMap.entrySet()) {
            // At 14:05:09.123 in 24-hour mode, the four views show "14:05", "09", an empty string
            // and "123". In 12-hour mode, the first view shows "02:05" and the third shows the
            // AM/PM marker.
            String format = tfp.getTimeFormat(entry.getKey(), twelveHourFormat);
            sdf.applyPattern(format);
            entry.getValue().setText(sdf.format(new Date()));
        }
    }

    @Override
    public void setTimeFormat(boolean twelveHours) {
        // Unlike the other handlers, this stores the mode even when inactive or unchanged; the
        // text updates on the next tick.
        this.twelveHourFormat = twelveHours;
    }
}
