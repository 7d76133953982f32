/*
 * Stand-in for the Clockwise watch-face framework (com.ustwo.clockwise), which no registry serves.
 * A wallpaper service whose engine finds the screen's shape, keeps the time and the mode, and hands
 * the watch face its ticks, the 12/24-hour setting and a canvas to draw on.
 */
package com.ustwo.clockwise;

import android.database.ContentObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import java.util.Calendar;

public abstract class WatchFace extends WallpaperService {

    /**
     * Ambient ticks come from this main-thread timer, every 60 seconds counted from whenever
     * ticking restarted, whereas on Wear OS the system calls a watch face's onTimeTick at least
     * once a minute in ambient mode.
     */
    private static final long AMBIENT_MODE_UPDATE_RATE = 60_000;

    private WatchMode watchMode = WatchMode.INTERACTIVE;

    @Override
    public Engine onCreateEngine() {
        return new WatchFaceEngine();
    }

    protected abstract WatchFaceStyle getWatchFaceStyle();

    protected abstract long getInteractiveModeUpdateRate();

    protected void onLayout(WatchShape shape, Rect screenBounds, WindowInsets screenInsets) {
    }

    protected abstract void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime);

    protected abstract void on24HourFormatChanged(boolean is24HourFormat);

    protected abstract void onDraw(Canvas canvas);

    protected WatchMode getCurrentWatchMode() {
        return watchMode;
    }

    private class WatchFaceEngine extends Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable tick = this::tick;
        private final ContentObserver timeFormatObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                on24HourFormatChanged(DateFormat.is24HourFormat(WatchFace.this));
                draw();
            }
        };
        private SurfaceHolder surfaceHolder;
        private WatchFaceTime time;
        private boolean laidOut;
        private boolean visible;

        @Override
        public void onCreate(SurfaceHolder holder) {
            surfaceHolder = holder;
            // the watch face style goes to the system's UI, which is not here: only to the log
            Log.i("WatchFace", "watch face style " + getWatchFaceStyle());
            getContentResolver().registerContentObserver(
                    Settings.System.getUriFor(Settings.System.TIME_12_24), false, timeFormatObserver);
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(tick);
            getContentResolver().unregisterContentObserver(timeFormatObserver);
        }

        @Override
        public void onApplyWindowInsets(WindowInsets insets) {
            onLayout(insets.isRound() ? WatchShape.CIRCLE : WatchShape.SQUARE, surfaceHolder.getSurfaceFrame(), insets);
            laidOut = true;
            restartTicks();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            surfaceHolder = holder;
            draw();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            restartTicks();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode, long animationDuration) {
            watchMode = inAmbientMode ? WatchMode.AMBIENT : WatchMode.INTERACTIVE;
            restartTicks();
        }

        /** ticks at once and then at the mode's rate while laid out and visible */
        private void restartTicks() {
            handler.removeCallbacks(tick);
            if (laidOut && visible) {
                tick();
            }
        }

        private void tick() {
            final WatchFaceTime now = new WatchFaceTime(Calendar.getInstance());
            onTimeChanged(time, now);
            time = now;
            draw();
            handler.postDelayed(tick, watchMode == WatchMode.INTERACTIVE
                    ? getInteractiveModeUpdateRate() : AMBIENT_MODE_UPDATE_RATE);
        }

        private void draw() {
            final Canvas canvas = laidOut ? surfaceHolder.lockCanvas() : null;
            if (canvas == null) {
                return;
            }
            try {
                onDraw(canvas);
            } finally {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
