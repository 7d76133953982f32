/*
 * Periodically shows the watch's own battery level as an image. A timer task reads the latest
 * battery broadcast, turns level and scale into a percentage and asks the resource set's icon
 * provider for a matching drawable. It then posts the image change to the main thread. The handler
 * is marked active only when the layout has the battery image view and an icon provider is set.
 */
package com.rentevel.watchface.watchfacelibrary.wear.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.wear.constant.BatteryIconProvider;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;

import java.util.TimerTask;

public class WearBatteryImageViewHandler extends AbstractPeriodicalHandler {

	/**
	 * 300000 ms, so the battery is read every five minutes.
	 */
	private static final int PERIOD = 300000;

	public WearBatteryImageViewHandler(View watchFaceView, AResourceSet resourceSet) {
		// The task is built before the check below, so it holds a null view or a null provider
		// when the layout or the resource set lacks them.
		super(new RequestBatteryTask(watchFaceView.getContext(), (ImageView) watchFaceView.findViewById(R.id.iv_wear_battery), resourceSet.getWearBatteryIconProvider()), PERIOD);
		if (watchFaceView.findViewById(R.id.iv_wear_battery) != null && resourceSet.getWearBatteryIconProvider() != null) {
			this.active = true;
		}
	}

	private static class RequestBatteryTask extends TimerTask {
		private final Context context;
		private final ImageView ivBattery;
		private final BatteryIconProvider batteryIp;

		public RequestBatteryTask(Context context, ImageView ivBattery, BatteryIconProvider batteryIp) {
			this.context = context;
			this.ivBattery = ivBattery;
			this.batteryIp = batteryIp;
		}

		@Override
		public void run() {
			// Sticky broadcast: registering a null receiver returns the last battery state
			Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			// Percentage as a float: level 45 with scale 100 gives 45.0, and level 90 with scale
			// 200 also gives 45.0.
			float val=((float)level / (float)scale) * 100;


			try {
				// The provider receives the float as text, such as "45.0". Any exception thrown by
				// the lookup or by posting is caught below and only printed, so the image stays
				// unchanged.
				final int iconId = batteryIp.getBatteryIcon(String.valueOf(val));
				// NO_IMAGE means no icon matches this value, and the current image is left as it is.
				if (iconId != BatteryIconProvider.NO_IMAGE) {
					// The view must be updated on the UI thread
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							ivBattery.setImageResource(iconId);
						}
					});
				}
			} catch (Exception parsingExc) {
				parsingExc.printStackTrace();
			}
		}
	}
}
