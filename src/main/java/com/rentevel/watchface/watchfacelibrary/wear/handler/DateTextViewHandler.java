/*
 * Writes the formatted date into a single text view, using the resource set's date pattern with
 * English names. It redraws when there is no previous tick, when the text is still empty, or when
 * the date has changed. If the view is missing, every tick is ignored.
 */
package com.rentevel.watchface.watchfacelibrary.wear.handler;

import android.view.View;
import android.widget.TextView;

import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.rentevel.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.rentevel.wearlibrary_communication.constant.Global;
import com.ustwo.clockwise.WatchFaceTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Uses text views for the views.
 */
public class DateTextViewHandler implements OnTimeChangedListener, Global {

    /**
     * Maps Calendar day constants to two-letter labels; getDayLabel scans all seven entries and
     * returns three spaces if none matches.
     */
    private enum WeekDay {
        MON (Calendar.MONDAY,    "MO"),
        TUE (Calendar.TUESDAY,   "TU"),
        WED (Calendar.WEDNESDAY, "WE"),
        THU (Calendar.THURSDAY,  "TH"),
        FRI (Calendar.FRIDAY,    "FR"),
        SAT (Calendar.SATURDAY,  "SA"),
        SUN (Calendar.SUNDAY,    "SU");

        final int weekDay;
        final String label;

        WeekDay(int weekDay, String label) {
            this.weekDay = weekDay;
            this.label = label;
        }

        static String getDayLabel(int day) {
            for (WeekDay wd : values()) {
                if (wd.weekDay == day) {
                    return wd.label;
                }
            }
            // should never get here
            return "   ";
        }
    }


    private final TextView tv_date;
    private final SimpleDateFormat sdfDefault;

    public DateTextViewHandler(View vWatchface, AResourceSet resourceSet) {
        tv_date = (TextView) vWatchface.findViewById(R.id.tv_date);
        // Locale.ENGLISH fixes day and month names whatever the device language is. The pattern is
        // read from the resource set only once, here.
        sdfDefault = new SimpleDateFormat(resourceSet.getDateFormat(), Locale.ENGLISH);
    }

    @Override
    public void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime curTime) {
        // The empty-text check makes the first drawn tick update the view even when it carries an
        // oldTime.
        if (tv_date == null || oldTime != null && tv_date.getText().length() > 0 && !curTime.hasDateChanged(oldTime)) {
            return;
        }

        setCurrentTime();
    }
    
    private void setCurrentTime() {
        // Calendar.getInstance uses the default time zone, and DAY_OF_WEEK yields one of the seven
        // Calendar constants listed in WeekDay.
        final int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        // The date text is then used as a String.format pattern with the day label as its argument
        // and upper-cased, so "Mon, 3 Jun" from the default pattern becomes "MON, 3 JUN".
        String dateFormatted = sdfDefault.format(new Date());
        // add the day label to the format
        dateFormatted = String.format(dateFormatted, WeekDay.getDayLabel(day)).toUpperCase();
        tv_date.setText(dateFormatted);
    }

}
