/*
 * Periodically writes the watch's battery percentage into a text view, formatted with the resource
 * set's format string. A timer task reads the sticky battery broadcast every five minutes and
 * posts the setText call to the main thread. The handler is active only when the layout has the
 * battery text view.
 */
package com.rentevel.watchface.watchfacelibrary.wear.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;

import java.util.TimerTask;

public class WearBatteryTextViewHandler extends AbstractPeriodicalHandler {

	/**
	 * 300000 ms, so the text is refreshed every five minutes.
	 */
	private static final int PERIOD = 300000;

	public WearBatteryTextViewHandler(View watchFaceView, AResourceSet resourceSet) {
		super(new RequestBatteryTask(watchFaceView.getContext(), (TextView) watchFaceView.findViewById(R.id.tv_wear_battery), resourceSet.getWearBatteryValueStringFormat()),
				PERIOD);
		// Only the view is checked here; the format string is not.
		if (watchFaceView.findViewById(R.id.tv_wear_battery) != null) {
			this.active = true;
		}
	}

	private static class RequestBatteryTask extends TimerTask {

		private final Context context;
		private final TextView tvBattery;
		private final String valueFormat;

		public RequestBatteryTask(Context context, TextView tvBattery, String valueFormat) {
			this.context = context;
			this.tvBattery = tvBattery;
			this.valueFormat = valueFormat;
		}

		@Override
		public void run() {
			// Sticky broadcast: registering a null receiver returns the last battery state
			Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

			// This try covers only creating the Handler and posting the runnable.
			try {

				// The view must be updated on the UI thread
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// The format receives a float, so it needs a floating-point conversion:
						// "%.0f%%" with level 87 and scale 100 shows "87%". Any formatting
						// exception is raised later on the main thread, outside the try above.
						tvBattery.setText(String.format(valueFormat, ((float) level / (float) scale) * 100));
					}
				});

			} catch (Exception parsingExc) {
				parsingExc.printStackTrace();
			}
		}
	}
}
