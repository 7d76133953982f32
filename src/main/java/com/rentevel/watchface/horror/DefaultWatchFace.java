/*
 * Supplies the concrete settings for one watch face on top of AbstractWatchFace: a window style,
 * two resource sets that choose drawables, layouts and text formats for interactive and ambient
 * display, and an interactive update rate. Each resource set is created once per instance, and
 * every call returns that same object.
 */
package com.rentevel.watchface.horror;

import android.support.wearable.watchface.WatchFaceStyle;

import com.rentevel.watchface.horror.constant.LayoutValues;
import com.rentevel.watchface.horror.constant.resourceset.AmbientResourceSet;
import com.rentevel.watchface.horror.constant.resourceset.ResourceSetDefault;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.rentevel.watchface.watchfacelibrary.wear.service.AbstractWatchFace;

/**
 * Default WatchFace
 */
public class DefaultWatchFace extends AbstractWatchFace {

    private AResourceSet resourceSet = new ResourceSetDefault();
    private AResourceSet ambientResourceSet = new AmbientResourceSet();

    @Override
    protected WatchFaceStyle getWatchFaceStyle() {
        // The Builder takes this service as its context, the peek modes are passed as raw
        // integers, and both indicator gravities come from LayoutValues.
        return new WatchFaceStyle.Builder(DefaultWatchFace.this)
                .setAmbientPeekMode(1)
                .setCardPeekMode(1)
                .setHotwordIndicatorGravity(LayoutValues.GRAVITY_HOTWORD)
                .setStatusBarGravity(LayoutValues.GRAVITY_INDICATOR)
                .build();
    }

    @Override
    public AResourceSet getDefaultResourceSet() {
        return resourceSet;
    }

    @Override
    public AResourceSet getAmbientResourceSet() {
        return ambientResourceSet;
    }

    @Override
    protected long getInteractiveModeUpdateRate() {
        return 1000;
    }
}
