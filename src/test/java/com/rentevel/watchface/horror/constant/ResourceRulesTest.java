/*
 * Checks the lookup rules behind the face's resources: weather codes map to day, night and ambient
 * icons and to state labels, with -1 and an empty label for unknown codes, while digit index 10
 * and a view id with no time format are refused with IllegalArgumentException.
 */
package com.rentevel.watchface.horror.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.rentevel.watchface.horror.R;
import com.rentevel.watchface.horror.constant.resourceset.ResourceSetDefault;
import com.rentevel.watchface.watchfacelibrary.wear.constant.TimeFormatProvider;
import com.rentevel.watchface.watchfacelibrary.wear.handler.weather.WeatherStateEnum;

import org.junit.Test;

public class ResourceRulesTest {

    @Test
    public void weatherCodesMapToIconsAndLabelsWithUnknownOnesToNone() {
        assertEquals(R.drawable._01n, WeatherIcon._02D.getWeatherIcon("01n"));
        // Night code 02n falls back to the day drawable _02d, while 01n has its own night image.
        assertEquals(R.drawable._02d, WeatherIcon._02D.getWeatherIcon("02n"));
        assertEquals(R.drawable._09d_amb, AmbientWeatherIcon._02D.getWeatherIcon("09n"));
        assertEquals(-1, WeatherIcon._02D.getWeatherIcon("99x"));
        assertEquals("STORM", WeatherStateEnum.getLabel("901"));
        assertEquals("", WeatherStateEnum.getLabel("999"));
    }

    @Test
    public void digitsAndTimeFormatsRefuseWhatTheyDoNotKnow() {
        assertThrows(IllegalArgumentException.class, () -> new ResourceSetDefault().getDigitId(10));
        assertThrows(IllegalArgumentException.class, () -> new TimeFormatProvider().getTimeFormat(R.id.tv_date, true));
    }
}
