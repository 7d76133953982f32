/*
 * Ambient-mode resources: the _dark digit drawables, the ambient layouts for round, square and
 * chin screens, the ambient weather icons and the same text formats as ResourceSetDefault. Unlike
 * ResourceSetDefault it overrides none of the getDate digit methods, so date digits come from
 * whatever AResourceSet provides.
 */
package com.rentevel.watchface.horror.constant.resourceset;

import com.rentevel.watchface.horror.R;
import com.rentevel.watchface.horror.constant.AmbientWeatherIcon;
import com.rentevel.watchface.watchfacelibrary.wear.constant.WeatherIconProvider;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;

/**
 * AmbientResourceSet for the default WatchFace
 */
public class AmbientResourceSet extends AResourceSet {
    /**
     * Each digit getter returns the drawable for the digit in its name, zero through nine.
     */
    @Override
    protected int getZero() {
        return R.drawable.digit_0_dark;
    }

    @Override
    protected int getOne() {
        return R.drawable.digit_1_dark;
    }

    @Override
    protected int getTwo() {
        return R.drawable.digit_2_dark;
    }

    @Override
    protected int getThree() {
        return R.drawable.digit_3_dark;
    }

    @Override
    protected int getFour() {
        return R.drawable.digit_4_dark;
    }

    @Override
    protected int getFive() {
        return R.drawable.digit_5_dark;
    }

    @Override
    protected int getSix() {
        return R.drawable.digit_6_dark;
    }

    @Override
    protected int getSeven() {
        return R.drawable.digit_7_dark;
    }

    @Override
    protected int getEight() {
        return R.drawable.digit_8_dark;
    }

    @Override
    protected int getNine() {
        return R.drawable.digit_9_dark;
    }

    @Override
    public int getLayoutRound() {
        return R.layout.round_clockface_ambient;
    }

    @Override
    public int getLayoutSquare() {
        return R.layout.rect_clockface_ambient;
    }

    @Override
    public int getLayoutChin() {
        return R.layout.chin_clockface_ambient;
    }

    @Override
    public WeatherIconProvider getWeatherIconProvider() {
        // _02D is only a handle: AmbientWeatherIcon.getWeatherIcon searches every constant, so
        // choosing another constant would not change any lookup.
        return AmbientWeatherIcon._02D;
    }

    @Override
    public String getDateFormat() {
        return "%1$'s' MM-dd";
    }

    @Override
    public String getMobileBatteryValueStringFormat() {
        // Read as a java.util.Formatter pattern, a level of 87.6 gives "PHONE:  88%"; .0f rounds
        // to a whole number and %% yields the literal percent sign.
        return "PHONE:  %.0f%%";
    }

    @Override
    public String getWearBatteryValueStringFormat() {
        return "WATCH:  %.0f%%";
    }
}
