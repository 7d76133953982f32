/*
 * Builds two inflated watch-face views, one for normal and one for ambient display, each from its
 * own resource set and the layout that matches the screen shape, and connects a fixed group of
 * display handlers to each. The constructor first inflates both views, then for each view creates
 * a separate set of handlers and registers them with the service's time, time-format and
 * data-message listener lists. Both views therefore receive the same listener calls, and switching
 * modes only changes which view getView returns.
 */
package com.rentevel.watchface.watchfacelibrary.wear.handler;

import android.view.LayoutInflater;
import android.view.View;

import com.rentevel.watchface.watchfacelibrary.wear.constant.WatchShape;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.rentevel.watchface.watchfacelibrary.wear.handler.weather.WeatherHandler;
import com.rentevel.watchface.watchfacelibrary.wear.iface.IWatchFaceService;

public class WatchFaceHandler {

	/**
	 * Inflated from the default resource set and returned by getView whenever the ambient flag is
	 * false.
	 */
	private View defaultView;
	private View ambientView;

	public WatchFaceHandler(IWatchFaceService watchFaceService, WatchShape shape) {
		// Both resource sets are read once here, and each view stays paired with its own set in
		// every later step.
		AResourceSet defaultResourceSet = watchFaceService.getDefaultResourceSet();
		AResourceSet ambientResourceSet = watchFaceService.getAmbientResourceSet();
		/*
		 * 1. Set up view
		 */
		defaultView = getAppropriateView(watchFaceService.getLayoutInflater(), shape, defaultResourceSet);
		ambientView = getAppropriateView(watchFaceService.getLayoutInflater(), shape, ambientResourceSet);

		/*
		 * 2. Initialize Handlers
		 */
		initializeHandlers(watchFaceService, defaultResourceSet, defaultView);
		initializeHandlers(watchFaceService, ambientResourceSet, ambientView);
	}

	/**
	 * Every handler is created and registered even when the view lacks its widget. Handlers that
	 * find no widget leave their active flag unset but are still registered as listeners.
	 */
	private void initializeHandlers(IWatchFaceService watchFaceService, AResourceSet resourceSet, View view) {
		TimeImageViewHandler defaultTimeImageViewHandler = new TimeImageViewHandler(view, resourceSet); 
		TimeTextViewHandler defaultTimeTextViewHandler = new TimeTextViewHandler(view, resourceSet);
		AmPmImageViewHandler amPmImageViewHandler = new AmPmImageViewHandler(view, resourceSet);
		DateImageViewHandler defaultDateImageViewHandler = new DateImageViewHandler(view, resourceSet);
		DateTextViewHandler defaultDateTextViewHandler = new DateTextViewHandler(view, resourceSet);
		MobileBatteryTextViewHandler defaultMobileBatteryTextViewHandler = new MobileBatteryTextViewHandler(view, resourceSet);
		MobileBatteryImageViewHandler defaultMobileBatteryImageViewHandler = new MobileBatteryImageViewHandler(view, resourceSet);
		WearBatteryTextViewHandler defaultWearBatteryTextViewHandler = new WearBatteryTextViewHandler(view, resourceSet);
		WearBatteryImageViewHandler defaultWearBatteryImageViewHandler = new WearBatteryImageViewHandler(view, resourceSet);
		WeatherHandler defaultWeatherHandler = new WeatherHandler(view, resourceSet);

		/*
		 * 3. Register as onTimeChangedListener
		 */
		watchFaceService.addTimeChangedListener(defaultTimeImageViewHandler);
		watchFaceService.addTimeChangedListener(defaultTimeTextViewHandler);
		watchFaceService.addTimeChangedListener(amPmImageViewHandler);
		watchFaceService.addTimeChangedListener(defaultDateImageViewHandler);
		watchFaceService.addTimeChangedListener(defaultDateTextViewHandler);
		watchFaceService.addTimeChangedListener(defaultWearBatteryTextViewHandler);
		watchFaceService.addTimeChangedListener(defaultWearBatteryImageViewHandler);
		watchFaceService.addTimeChangedListener(defaultMobileBatteryTextViewHandler);
		watchFaceService.addTimeChangedListener(defaultMobileBatteryImageViewHandler);
		watchFaceService.addTimeChangedListener(defaultWeatherHandler);
		
		/*
		 * 4. Register as onTimeFormatChangedListener
		 */
		watchFaceService.addTimeFormatChangedListener(defaultTimeImageViewHandler);
		watchFaceService.addTimeFormatChangedListener(defaultTimeTextViewHandler);
		watchFaceService.addTimeFormatChangedListener(amPmImageViewHandler);
		
		/*
		 * 5. Register as OnMessageReceivedListener
		 */
		watchFaceService.addDataMessageListener(defaultMobileBatteryTextViewHandler);
		watchFaceService.addDataMessageListener(defaultMobileBatteryImageViewHandler);
		watchFaceService.addDataMessageListener(defaultWeatherHandler);
	}

	/**
	 * Inflates the layout id that the resource set gives for the shape, with no parent root. If
	 * the shape matches none of the three constants, for example a null shape, the method returns
	 * null.
	 */
	private View getAppropriateView(LayoutInflater layoutInflater, WatchShape shape, AResourceSet resourceSet) {
		View view = null;
		if (WatchShape.CIRCLE.equals(shape)) {
			view = layoutInflater.inflate(resourceSet.getLayoutRound(), null);
		} else if (WatchShape.CHIN.equals(shape)) {
			view = layoutInflater.inflate(resourceSet.getLayoutChin(), null);
		} else if (WatchShape.SQUARE.equals(shape)) {
			view = layoutInflater.inflate(resourceSet.getLayoutSquare(), null);
		}
		return view;
	}

	/**
	 * Returns the ambient view when ambientState is true and the default view otherwise; nothing
	 * is inflated here.
	 */
	public View getView(boolean ambientState) {
		return ambientState ? ambientView : defaultView;
	}
}
