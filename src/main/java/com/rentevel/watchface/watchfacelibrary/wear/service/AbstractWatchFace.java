/*
 * Base watch face that draws an Android view tree onto the Clockwise canvas and passes system and
 * message events on to registered listeners. onLayout builds a WatchFaceHandler for the detected
 * screen shape. onDraw then asks that handler for the interactive or ambient view on every frame,
 * so drawing needs onLayout to have run first. A broadcast receiver registered in onCreate relays
 * message-received intents to the data-message listeners. Time ticks and 24-hour setting changes
 * reach the time and format listeners. Subclasses supply the two resource sets.
 */
package com.rentevel.watchface.watchfacelibrary.wear.service;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;

import com.rentevel.watchface.watchfacelibrary.wear.handler.WatchFaceHandler;
import com.rentevel.watchface.watchfacelibrary.wear.iface.IWatchFaceService;
import com.rentevel.watchface.watchfacelibrary.wear.iface.OnMessageReceivedListener;
import com.rentevel.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.rentevel.watchface.watchfacelibrary.wear.iface.OnTimeFormatChangedListener;
import com.rentevel.wearlibrary_communication.constant.Global;
import com.rentevel.wearlibrary_communication.constant.MessageMeta;
import com.ustwo.clockwise.WatchFace;
import com.ustwo.clockwise.WatchFaceTime;
import com.ustwo.clockwise.WatchMode;
import com.ustwo.clockwise.WatchShape;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractWatchFace extends WatchFace implements IWatchFaceService, Global, MessageMeta {

    /**
     * Called on every time change in registration order; add never checks for duplicates, so a
     * listener added twice is called twice.
     */
    private final List<OnTimeChangedListener> lnrTimeChanged = new LinkedList<>();

    /**
     * These listeners get the 12-hour flag on every time change and again whenever the system
     * format setting changes.
     */
    private final List<OnTimeFormatChangedListener> lnrTimeFormatChanged = new LinkedList<>();

    private final List<OnMessageReceivedListener> lnrDataMessage = new LinkedList<>();

    /**
     * Replaced on every layout pass and null until the first one; it is protected so subclasses
     * can reach the current handler.
     */
    protected WatchFaceHandler clockfaceHandler;

    /**
     * Kept so that onDestroy unregisters the same receiver instance that onCreate registered.
     */
    private WearMessageListener wearMessageListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Catches the ACTION_MESSAGERECEIVED broadcasts, such as those sent by
        // WearListenerService, and hands them to the data-message listeners.
        wearMessageListener = new WearMessageListener();
        registerReceiver(wearMessageListener, new IntentFilter(ACTION_MESSAGERECEIVED));
    }

    @Override
    public void onDestroy() {
        if (wearMessageListener != null)
            unregisterReceiver(wearMessageListener);

        super.onDestroy();
    }

    @Override
    protected void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime) {
        // Reads the system setting on every tick, so format listeners stay current between
        // format-change callbacks; the value is inverted because listeners take a 12-hour flag.
        for (OnTimeFormatChangedListener timeFormatChLnr : lnrTimeFormatChanged)
            timeFormatChLnr.setTimeFormat(!DateFormat.is24HourFormat(this));

        // Runs after the format loop, so within one tick every format listener is set before any
        // time listener runs.
        for (OnTimeChangedListener timeChLnr : lnrTimeChanged)
            timeChLnr.onTimeChanged(oldTime, newTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both specs carry the same EXACTLY mode bits, so Math.max on the packed ints compares
        // only the sizes; for example, a 320x290 canvas yields two EXACTLY 320 specs.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY);
        // measure the view as a square using the larger dimension
        heightSpec = Math.max(heightSpec, widthSpec);
        widthSpec = heightSpec;
        // Every mode other than INTERACTIVE asks the handler for its view with the flag true.
        View vWatchface = clockfaceHandler.getView(!getCurrentWatchMode().equals(WatchMode.INTERACTIVE));
        vWatchface.measure(widthSpec, heightSpec);
        // Layout uses the real canvas bounds even though measurement was square, so a 320x290
        // canvas measures the view at 320x320 but lays it out at 320x290.
        vWatchface.layout(0, 0, canvas.getWidth(), canvas.getHeight());
        // Save and restore keep canvas state that the view changes while drawing from carrying
        // over to later drawing on this canvas.
        canvas.save();
        vWatchface.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void on24HourFormatChanged(boolean is24HourFormat) {
        // Inverted because this callback reports 24-hour mode, while listeners expect a 12-hour
        // flag.
        for (OnTimeFormatChangedListener timeFormatChLnr : lnrTimeFormatChanged)
            timeFormatChLnr.setTimeFormat(!is24HourFormat);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    protected void onLayout(WatchShape shape, Rect screenBounds, WindowInsets screenInsets) {
        // Maps the Clockwise shape to the library's own shape; any shape other than CIRCLE or
        // SQUARE leaves it null, and that null reaches the handler.
        com.rentevel.watchface.watchfacelibrary.wear.constant.WatchShape watchShape = null;
        if (WatchShape.CIRCLE.equals(shape)) {
            // a round screen with a bottom inset has a flat "chin"
            if (screenInsets.getSystemWindowInsetBottom() > 0)
                watchShape = com.rentevel.watchface.watchfacelibrary.wear.constant.WatchShape.CHIN;
            else
                watchShape = com.rentevel.watchface.watchfacelibrary.wear.constant.WatchShape.CIRCLE;
        } else if (WatchShape.SQUARE.equals(shape)) {
            watchShape = com.rentevel.watchface.watchfacelibrary.wear.constant.WatchShape.SQUARE;
        }

        // A fresh handler replaces the previous one, so a reference kept to an earlier handler no
        // longer matches what onDraw draws.
        clockfaceHandler = new WatchFaceHandler(this, watchShape);

        super.onLayout(shape, screenBounds, screenInsets);
    }

    @Override
    public void addTimeChangedListener(OnTimeChangedListener timeChangedLnr) {
        // There is no matching remove method, so listeners stay registered for the life of the
        // service.
        lnrTimeChanged.add(timeChangedLnr);
    }

    @Override
    public void addTimeFormatChangedListener(OnTimeFormatChangedListener timeFormatChangedLnr) {
        lnrTimeFormatChanged.add(timeFormatChangedLnr);
    }

    @Override
    public void addDataMessageListener(OnMessageReceivedListener dataMessageListener) {
        lnrDataMessage.add(dataMessageListener);
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Extras that the sender omitted arrive as null, and they are passed to every data-message
     * listener unchanged.
     */
    private class WearMessageListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "WearMessageListener.onReceive# intent " + intent);
            String path = intent.getStringExtra(FIELD_MESSAGEPATH);
            Log.d(TAG, "WearMessageListener.onReceive# path " + path);
            String value = intent.getStringExtra(FIELD_MESSAGECONTENT);
            Log.d(TAG, "WearMessageListener.onReceive# value " + value);
            // Listeners run synchronously inside onReceive, one after another in registration
            // order.
            for (OnMessageReceivedListener dataMsgListener : lnrDataMessage)
                dataMsgListener.onMessageReceived(path, value);
        }
    }
}
