/*
 * Maps weather code strings such as "01d" or "10n" to the drawables used in ambient mode. Any
 * constant can serve as the provider, because the lookup scans all values and never reads the
 * receiver's own fields.
 */
package com.rentevel.watchface.horror.constant;

import com.rentevel.watchface.horror.R;
import com.rentevel.watchface.watchfacelibrary.wear.constant.WeatherIconProvider;

/**
 * Imageids for AmbientWeatherIcons
 */
public enum AmbientWeatherIcon implements WeatherIconProvider {
    /**
     * Only "01n" has its own night drawable; every other night code reuses the day image with the
     * same number, so "10n" and "10d" both resolve to _10d_amb.
     */
    _01N("01n", R.drawable._01n_amb)
    , _50N("50n", R.drawable._50d_amb)
    , _13N("13n", R.drawable._13d_amb)
    , _11N("11n", R.drawable._11d_amb)
    , _10N("10n", R.drawable._10d_amb)
    , _09N("09n", R.drawable._09d_amb)
    , _04N("04n", R.drawable._04d_amb)
    , _03N("03n", R.drawable._03d_amb)
    , _02N("02n", R.drawable._02d_amb)
    , _01D("01d", R.drawable._01d_amb)
    , _50D("50d", R.drawable._50d_amb)
    , _13D("13d", R.drawable._13d_amb)
    , _11D("11d", R.drawable._11d_amb)
    , _10D("10d", R.drawable._10d_amb)
    , _09D("09d", R.drawable._09d_amb)
    , _04D("04d", R.drawable._04d_amb)
    , _03D("03d", R.drawable._03d_amb)
    , _02D("02d", R.drawable._02d_amb)
    ;

    private final int imageId;
    private final String id;

    AmbientWeatherIcon(String id, int imageId){
        this.imageId = imageId;
        this.id = id;
    }

    /**
     * Gets the id for the weatherimage, or -1 if the code is unknown
     * @param weatherCode
     */
    @Override
    public int getWeatherIcon(String weatherCode) {
        // Linear scan in declaration order with exact, case-sensitive matching, so "10N" finds
        // nothing and falls through to NO_IMAGE.
        for(AmbientWeatherIcon dwi : AmbientWeatherIcon.values()){
            if(dwi.id.equals(weatherCode)){
                return dwi.imageId;
            }
        }
        return NO_IMAGE;
    }
}
