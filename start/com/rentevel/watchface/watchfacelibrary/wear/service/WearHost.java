package com.rentevel.watchface.watchfacelibrary.wear.service;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import com.rentevel.wearlibrary_communication.service.WearListenerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Android's part in running the watch face: the screen it draws on, the clock ticking, the battery
 * state and the services that it starts.
 */
public class WearHost implements SurfaceHolder {

    public final AbstractWatchFace face;
    public final WallpaperService.Engine engine;
    public final Bitmap screen;

    /** shows the face on a screen of the given size, round or not, with a chin of the given height */
    public WearHost(Class<? extends AbstractWatchFace> faceClass, int size, boolean round, int chin) {
        if (RuntimeEnvironment.getApplication().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) == null) {
            setWatchBattery(100);
        }
        face = Robolectric.setupService(faceClass);
        engine = face.onCreateEngine();
        screen = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        engine.onCreate(this);
        engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(round)
                .setSystemWindowInsets(Insets.of(0, 0, 0, chin)).build());
        engine.onSurfaceChanged(this, PixelFormat.RGBA_8888, size, size);
        engine.onVisibilityChanged(true);
        idle();
    }

    public static void setWatchBattery(int level) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** lets the clock run on */
    public void tick(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** runs what is due on the main thread */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** runs the main thread until the condition holds, while background tasks do their part; tells whether it did */
    public boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int wait = 0; wait < 100 && !condition.getAsBoolean(); wait++) {
            Thread.sleep(20);
            idle();
        }
        return condition.getAsBoolean();
    }

    /** starts WearListenerService for each intent that the face started it with, waiting a while for them */
    public WearListenerService startRequestedServices() throws InterruptedException {
        WearListenerService service = null;
        boolean started = true;
        for (int wait = 0; wait < 100 && (service == null || started); wait++) {
            Thread.sleep(20);
            started = false;
            Intent intent;
            while ((intent = shadowOf(face).getNextStartedService()) != null) {
                service = Robolectric.buildService(WearListenerService.class, intent).create().startCommand(0, 1).get();
                started = true;
            }
        }
        return service;
    }

    @Override
    public Canvas lockCanvas() {
        return new Canvas(screen);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(0, 0, screen.getWidth(), screen.getHeight());
    }

    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }

    @Override
    public Surface getSurface() {
        return null;
    }
}
