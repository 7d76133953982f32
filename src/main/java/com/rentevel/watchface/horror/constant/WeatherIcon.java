/*
 * Maps weather code strings to the drawables used by ResourceSetDefault, listing the same eighteen
 * codes as AmbientWeatherIcon. Any constant works as the provider, since the lookup scans every
 * value.
 */
package com.rentevel.watchface.horror.constant;

import com.rentevel.watchface.horror.R;
import com.rentevel.watchface.watchfacelibrary.wear.constant.WeatherIconProvider;

/**
 * Imageids for WeatherIcons
 */
public enum WeatherIcon implements WeatherIconProvider {
    /**
     * Only "01n" has a night drawable of its own; the other night codes reuse the day image with
     * the same number, e.g. "04n" gives _04d.
     */
    _01N("01n", R.drawable._01n)
    , _50N("50n", R.drawable._50d)
    , _13N("13n", R.drawable._13d)
    , _11N("11n", R.drawable._11d)
    , _10N("10n", R.drawable._10d)
    , _09N("09n", R.drawable._09d)
    , _04N("04n", R.drawable._04d)
    , _03N("03n", R.drawable._03d)
    , _02N("02n", R.drawable._02d)
    , _01D("01d", R.drawable._01d)
    , _50D("50d", R.drawable._50d)
    , _13D("13d", R.drawable._13d)
    , _11D("11d", R.drawable._11d)
    , _10D("10d", R.drawable._10d)
    , _09D("09d", R.drawable._09d)
    , _04D("04d", R.drawable._04d)
    , _03D("03d", R.drawable._03d)
    , _02D("02d", R.drawable._02d)
    ;

    private final int imageId;
    private final String id;

    WeatherIcon(String id, int imageId){
        this.imageId = imageId;
        this.id = id;
    }

    /**
     * Gets the imageid from the weatherCode, or -1 if the code is unknown
     * @param weatherCode
     */
    @Override
    public int getWeatherIcon(String weatherCode) {
        // Exact, case-sensitive match in declaration order; a code not listed here falls through
        // to NO_IMAGE.
        for(WeatherIcon dwi : WeatherIcon.values()){
            if(dwi.id.equals(weatherCode)){
                return dwi.imageId;
            }
        }
        return NO_IMAGE;
    }
}
