/*
 * Wraps a weather response JSON string and reads single values from it on demand. The string is
 * parsed once in the constructor, and each getter throws JSONException when its path or value is
 * missing. The icon and id getters read the first element of the "weather" array, and the
 * temperature is read as a string from the "main" object.
 */
package com.rentevel.watchface.watchfacelibrary.wear.handler.weather;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherResponseConverter {

	public static final String FIELD_IMPERIAL_UNIT = "imperialUnit";
	
	private final JSONObject responseObject;

    public WeatherResponseConverter(String response) throws JSONException {
        this.responseObject = new JSONObject(response);
    }

    public String getWeatherIconId() throws JSONException {
        return responseObject.getJSONArray("weather").getJSONObject(0).getString("icon");
    }
    
    public String getWeatherId() throws JSONException {
        return responseObject.getJSONArray("weather").getJSONObject(0).getString("id");
    }

    public String getCurrentTemperature() throws JSONException {
        // getString also accepts a numeric temp and returns its text, so 21.5 becomes "21.5" for
        // the caller to cut at the dot.
        return responseObject.getJSONObject("main").getString("temp");
    }
    
    public boolean isImperialUnit() throws JSONException {
    	// Throws JSONException when the flag is absent or cannot be read as a boolean.
    	return responseObject.getBoolean(FIELD_IMPERIAL_UNIT);
    }
}
