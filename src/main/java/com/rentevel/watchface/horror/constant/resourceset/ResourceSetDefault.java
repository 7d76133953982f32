/*
 * Interactive-mode resources: plain digit drawables for the time, the _dark digit drawables for
 * the date, the standard round, square and chin layouts, and the WeatherIcon table. Its date and
 * battery formats match AmbientResourceSet exactly, so that text reads the same in both modes.
 */
package com.rentevel.watchface.horror.constant.resourceset;

import com.rentevel.watchface.horror.R;
import com.rentevel.watchface.horror.constant.WeatherIcon;
import com.rentevel.watchface.watchfacelibrary.wear.constant.WeatherIconProvider;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;

/**
 * ResourceSet for the default WatchFace
 */
public class ResourceSetDefault extends AResourceSet {

    /**
     * Time digits: each getter returns the plain drawable for the digit in its name.
     */
    @Override
    protected int getZero() {
        return R.drawable.digit_0;
    }

    @Override
    protected int getOne() {
        return R.drawable.digit_1;
    }

    @Override
    protected int getTwo() {
        return R.drawable.digit_2;
    }

    @Override
    protected int getThree() {
        return R.drawable.digit_3;
    }

    @Override
    protected int getFour() {
        return R.drawable.digit_4;
    }

    @Override
    protected int getFive() {
        return R.drawable.digit_5;
    }

    @Override
    protected int getSix() {
        return R.drawable.digit_6;
    }

    @Override
    protected int getSeven() {
        return R.drawable.digit_7;
    }

    @Override
    protected int getEight() {
        return R.drawable.digit_8;
    }

    @Override
    protected int getNine() {
        return R.drawable.digit_9;
    }

    @Override
    public int getLayoutRound() {
        return R.layout.round_clockface;
    }

    @Override
    public int getLayoutSquare() {
        return R.layout.rect_clockface;
    }

    @Override
    public int getLayoutChin() {
        return R.layout.chin_clockface;
    }

    /**
     * Date digits use the same _dark drawables that AmbientResourceSet uses for its time digits.
     */
    @Override
    protected int getDateZero() {
        return R.drawable.digit_0_dark;
    }

    @Override
    protected int getDateOne() {
        return R.drawable.digit_1_dark;
    }

    @Override
    protected int getDateTwo() {
        return R.drawable.digit_2_dark;
    }

    @Override
    protected int getDateThree() {
        return R.drawable.digit_3_dark;
    }

    @Override
    protected int getDateFour() {
        return R.drawable.digit_4_dark;
    }

    @Override
    protected int getDateFive() {
        return R.drawable.digit_5_dark;
    }

    @Override
    protected int getDateSix() {
        return R.drawable.digit_6_dark;
    }

    @Override
    protected int getDateSeven() {
        return R.drawable.digit_7_dark;
    }

    @Override
    protected int getDateEight() {
        return R.drawable.digit_8_dark;
    }

    @Override
    protected int getDateNine() {
        return R.drawable.digit_9_dark;
    }

    @Override
    public WeatherIconProvider getWeatherIconProvider() {
        // Any WeatherIcon constant would do here, because getWeatherIcon searches all values
        // regardless of the receiver.
        return WeatherIcon._02D;
    }

    @Override
    public String getDateFormat() {
        // Identical to the ambient pattern; changing only one of them makes the date text differ
        // between modes.
        return "%1$'s' MM-dd";
    }

    @Override
    public String getMobileBatteryValueStringFormat() {
        return "PHONE:  %.0f%%";
    }

    @Override
    public String getWearBatteryValueStringFormat() {
        // With a level of 5.4 this renders "WATCH:  5%", since .0f drops the fraction after
        // rounding.
        return "WATCH:  %.0f%%";
    }
}
