/*
 * Base resource set that subclasses override to supply digit images, layouts, format strings and
 * icon providers for a watch face. Every image and layout getter returns -1, and every provider
 * getter returns null, unless a subclass overrides it. Handlers turn a digit into an image through
 * getDigitId or getDateDigitId, which dispatch to the per-digit getters. The date getters fall
 * back to the time getters, so a subclass overrides the date ones only when dates need different
 * images.
 */
package com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset;

import com.rentevel.watchface.watchfacelibrary.wear.constant.BatteryIconProvider;
import com.rentevel.watchface.watchfacelibrary.wear.constant.TimeFormatProvider;
import com.rentevel.watchface.watchfacelibrary.wear.constant.WeatherIconProvider;

public abstract class AResourceSet {
    /**
     * Time digit images are read only through getDigitId, and each returns -1 until a subclass
     * overrides it.
     */
    protected int getZero() {
        return -1;
    }
    protected int getOne() {
        return -1;
    }
    protected int getTwo() {
        return -1;
    }
    protected int getThree() {
        return -1;
    }
    protected int getFour() {
        return -1;
    }
    protected int getFive() {
        return -1;
    }
    protected int getSix() {
        return -1;
    }
    protected int getSeven() {
        return -1;
    }
    protected int getEight() {
        return -1;
    }
    protected int getNine() {
        return -1;
    }

    public int getLayoutRound() {
        return -1;
    }

    public int getLayoutSquare() {
        return -1;
    }

    public int getLayoutChin() {
        return -1;
    }

    /* Date digits */
    protected int getDateZero() {
        return getZero();
    }
    protected int getDateOne() {
        return getOne();
    }
    protected int getDateTwo() {
        return getTwo();
    }
    protected int getDateThree() {
        return getThree();
    }
    protected int getDateFour() {
        return getFour();
    }
    protected int getDateFive() {
        return getFive();
    }
    protected int getDateSix() {
        return getSix();
    }
    protected int getDateSeven() {
        return getSeven();
    }
    protected int getDateEight() {
        return getEight();
    }
    protected int getDateNine() {
        return getNine();
    }

    /**
     * Default date pattern. The date text handler applies it with English day and month names.
     */
    public String getDateFormat() {
        return "EEE, d MMM";
    }

    /**
     * Formats the battery level as a whole percentage: %.0f rounds and %% prints a literal percent
     * sign, so 57.6 gives "58 %".
     */
    public String getMobileBatteryValueStringFormat() {
        return "%.0f %%";
    }

    public String getWearBatteryValueStringFormat() {
        return "%.0f %%";
    }

    public WeatherIconProvider getWeatherIconProvider() {
        return null;
    }

    public BatteryIconProvider getDefaultBatteryIconProvider() {
        return null;
    }

    /**
     * Both the mobile and the wear provider fall back to getDefaultBatteryIconProvider, so
     * overriding that one method covers both unless either is overridden itself.
     */
    public BatteryIconProvider getMobileBatteryIconProvider() {
        return getDefaultBatteryIconProvider();
    }

    public BatteryIconProvider getWearBatteryIconProvider() {
        return getDefaultBatteryIconProvider();
    }

    public int getDigitId(int digit) {
        return getDigitId(digit, false);
    }

    public int getDateDigitId(int digit) {
        return getDigitId(digit, true);
    }

    /**
     * The switch covers only 0 through 9, and any other value such as 10 or -1 throws
     * IllegalArgumentException. Callers must therefore split numbers into single digits first, as
     * the time image handler does with / 10 and % 10.
     */
    private int getDigitId(int digit, boolean isDate) {
        switch (digit) {
            case 0: return isDate ? getDateZero() : getZero();
            case 1: return isDate ? getDateOne() : getOne();
            case 2: return isDate ? getDateTwo() : getTwo();
            case 3: return isDate ? getDateThree() : getThree();
            case 4: return isDate ? getDateFour() : getFour();
            case 5: return isDate ? getDateFive() : getFive();
            case 6: return isDate ? getDateSix() : getSix();
            case 7: return isDate ? getDateSeven() : getSeven();
            case 8: return isDate ? getDateEight() : getEight();
            case 9: return isDate ? getDateNine() : getNine();
        }
        throw new IllegalArgumentException("Method accepts only digits, no numbers. You passed '" + digit + "'");
    }

    /**
     * Returns a new provider on each call; the time text handler calls it once and keeps the
     * result.
     */
    public TimeFormatProvider getTimeFormatProvider() {
        return new TimeFormatProvider();
    }
}
