/*
 * Variant of the mobile battery handler that shows the level as an image chosen by the resource
 * set's mobile battery icon provider instead of as text. It reuses the parent's periodic request
 * and message handling and replaces only init and setBatteryValue.
 */
package com.rentevel.watchface.watchfacelibrary.wear.handler;

import android.view.View;
import android.widget.ImageView;

import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.wear.constant.BatteryIconProvider;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;

public class MobileBatteryImageViewHandler extends MobileBatteryTextViewHandler {

    private static final int PERIOD = 300_000; // 5 minutes

    private BatteryIconProvider batteryIp;
    private ImageView ivBattery;

    public MobileBatteryImageViewHandler(View watchFaceView, AResourceSet resourceSet) {
        super(watchFaceView, resourceSet);
    }

    @Override
    protected void init(View watchFaceView, AResourceSet resourceSet) {
        ivBattery = (ImageView) watchFaceView.findViewById(R.id.iv_battery);
        batteryIp = resourceSet.getMobileBatteryIconProvider();

        if (ivBattery == null || batteryIp == null) {
            return;
        }

        active = true;
    }

    @Override
    protected void setBatteryValue(String value) {
        final int iconId = batteryIp.getBatteryIcon(value);

        // A NO_IMAGE result leaves the previous image in place.
        if (iconId != BatteryIconProvider.NO_IMAGE) {
            ivBattery.setImageResource(iconId);
        }
    }


}
