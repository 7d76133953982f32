/*
 * Shows weather in up to three widgets: temperature text, state label text and an icon. Every hour
 * the timer task starts WearListenerService with a send-message action for the weather path.
 * Incoming weather-path messages reach onMessageReceived, which parses the JSON with
 * WeatherResponseConverter and fills each widget the layout contains. Each field is read in its
 * own try, so one missing field blanks or skips only its own widget.
 */
package com.rentevel.watchface.watchfacelibrary.wear.handler.weather;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.wear.constant.WeatherIconProvider;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.rentevel.watchface.watchfacelibrary.wear.handler.AbstractPeriodicalHandler;
import com.rentevel.watchface.watchfacelibrary.wear.iface.OnMessageReceivedListener;
import com.rentevel.wearlibrary_communication.constant.Global;
import com.rentevel.wearlibrary_communication.constant.MessageMeta;
import com.rentevel.wearlibrary_communication.constant.Path;
import com.rentevel.wearlibrary_communication.service.WearListenerService;

import java.util.TimerTask;

import org.json.JSONException;

public class WeatherHandler extends AbstractPeriodicalHandler implements
		OnMessageReceivedListener, Global, MessageMeta {

	/**
	 * 3600000 ms, so a weather request is sent once per hour.
	 */
	private static final int PERIOD = 3600000;

	private final TextView tvWeather;

	private final TextView tvWeatherState;

	private final ImageView ivWeather;

	private final WeatherIconProvider weatherIconProvider;

	public WeatherHandler(View watchFaceView, AResourceSet resourceSet) {
		super(new RequestWeatherTask(watchFaceView.getContext()), PERIOD);
		this.tvWeather = (TextView) watchFaceView.findViewById(R.id.tv_weather);
		this.tvWeatherState = (TextView) watchFaceView
				.findViewById(R.id.tv_weather_state);
		this.ivWeather = (ImageView) watchFaceView
				.findViewById(R.id.iv_weather);
		// Active when at least one of the three weather widgets is present.
		if (tvWeather != null || ivWeather != null || tvWeatherState != null) {
			this.active = true;
		}
		// May be null; onMessageReceived then leaves the icon unchanged.
		this.weatherIconProvider = resourceSet.getWeatherIconProvider();
	}

	@Override
	public void onMessageReceived(String path, String value) {
		// Messages on other paths are ignored, and a body that is not valid JSON aborts the whole
		// update.
		if (Path.WEATHER.equals(path)) {
			WeatherResponseConverter rConverter;
			try {
				rConverter = new WeatherResponseConverter(value);
			} catch (JSONException jsone) {
				jsone.printStackTrace();
				return;
			}
			if (tvWeather != null) {
				StringBuilder sbTemperature = new StringBuilder();
				try {
					// Keeps the integer part by cutting at the first dot or comma, without
					// rounding: "21.7" becomes "21" and "-3,5" becomes "-3".
					String temperature = rConverter.getCurrentTemperature()
							.split("\\.")[0].split(",")[0];
					// Values without a minus sign get a plus sign, so "21" becomes "+21" and "0"
					// becomes "+0"; negative values keep their minus.
					sbTemperature
							.append(temperature.contains("-") ? "" : "+")
							.append(temperature);
				} catch (JSONException jsone) {
					jsone.printStackTrace();
				}
				try {
					// The unit suffix comes from the imperialUnit flag, giving for example "+21
					// °C". If the temperature could not be read, only " °C" is shown.
					sbTemperature.append(" \u00B0").append(
							rConverter.isImperialUnit() ? "F" : "C");
				} catch (JSONException jsone) {
					jsone.printStackTrace();
				}
				tvWeather.setText(sbTemperature);
			}
			if (tvWeatherState != null) {
				// Stays empty when the id field is missing or the id has no label.
				String weatherState = "";
				try {
					weatherState = WeatherStateEnum.getLabel(rConverter.getWeatherId());
				} catch (JSONException jsone) {
					jsone.printStackTrace();
				}
				tvWeatherState.setText(weatherState);
			}
			if (ivWeather != null) {
				int imageId = WeatherIconProvider.NO_IMAGE;
				try {
					if (weatherIconProvider != null) {
						imageId = weatherIconProvider
								.getWeatherIcon(rConverter
										.getWeatherIconId());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The icon stays unchanged when the provider is missing, the lookup throws, or the
				// result is NO_IMAGE.
				if (imageId != WeatherIconProvider.NO_IMAGE) {
					ivWeather.setImageResource(imageId);
				}
			}
		}
	}

	/**
	 * Only asks the service to send a weather-path message; it does not read any reply itself.
	 */
	private static class RequestWeatherTask extends TimerTask {
		private final Context context;

		RequestWeatherTask(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			// Explicit intent to WearListenerService; ACTION_SENDMESSAGE and FIELD_MESSAGEPATH
			// come from the constant interfaces that WeatherHandler implements.
			Intent intent = new Intent(context, WearListenerService.class);
			intent.setAction(ACTION_SENDMESSAGE);
			intent.putExtra(FIELD_MESSAGEPATH, Path.WEATHER);
			context.startService(intent);
		}
	}
}
