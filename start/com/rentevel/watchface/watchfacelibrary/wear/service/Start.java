/*
 * Runs as one Robolectric test with native graphics: it reads the -D options, builds a WearHost,
 * starts the services the face asked for and waits for their requests, plays the phone's replies,
 * then saves an interactive and an ambient PNG into target and prints the visible views. It then
 * opens AdvActivity, optionally uninstalls a package, saves and prints the list, and optionally
 * clicks a view and reports what it opened and the launcher state. The order matters: the replies
 * and the tick come before the interactive frame, and ambient mode is entered only after it.
 */
package com.rentevel.watchface.watchfacelibrary.wear.service;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.rentevel.watchface.horror.DefaultWatchFace;
import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.activity.AdvActivity;
import com.rentevel.wearlibrary_communication.constant.Path;
import com.rentevel.wearlibrary_communication.service.WearListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start: shows the watch face on a 320x320 screen as Wear OS would, answers its requests as the
 * paired phone, writes an interactive and an ambient frame, then opens the launcher screen.
 * Options (-D): shape=round|chin|square, hour24=true|false, watch.battery=57,
 * phone.battery=57.6, phone.weather={weather JSON}; uninstall=package (removed while away from the
 * launcher screen), click=btn_download|iv_removeShortcut (on the launcher screen)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        final String shape = System.getProperty("shape", "round");
        // watch.battery must parse as an int; it is sent before the host exists so the face finds
        // it sticky.
        WearHost.setWatchBattery(Integer.parseInt(System.getProperty("watch.battery", "57")));
        // The setting is written only when hour24 is given; Boolean.getBoolean is false for
        // anything but true, which gives 12.
        if (System.getProperty("hour24") != null) {
            Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.System.TIME_12_24, Boolean.getBoolean("hour24") ? "24" : "12");
        }
        // Any shape other than square is round, and only chin gets a 30-pixel inset.
        final WearHost host = new WearHost(DefaultWatchFace.class, 320, !shape.equals("square"), shape.equals("chin") ? 30 : 0);

        final WearListenerService service = host.startRequestedServices();
        // Waits up to about two seconds for at least four sent messages; the result is not checked
        // and the run goes on either way.
        host.await(() -> Wearable.MessageApi.sentMessages.size() >= 4);
        for (MessageEvent message : Wearable.MessageApi.sentMessages) {
            System.out.println("the phone got " + message.getPath());
        }
        // Replies go straight to the service the host started, without idling, so their posted
        // updates run during the tick below.
        reply(service, Path.BATTERY, System.getProperty("phone.battery", "57.6"));
        reply(service, Path.WEATHER, System.getProperty("phone.weather",
                "{\"weather\":[{\"id\":\"500\",\"icon\":\"10d\"}],\"main\":{\"temp\":\"12.7\"},\"imperialUnit\":false}"));
        // A one-second tick lets the face redraw with the replies before the frame is written.
        host.tick(Duration.ofSeconds(1));
        show(host, false, "watchface-interactive.png");

        // Ambient mode is entered directly on the engine, then idle runs what it posted.
        host.engine.onAmbientModeChanged(true, 0);
        host.idle();
        show(host, true, "watchface-ambient.png");

        service.onPeerDisconnected(new Node(NodeApi.PHONE.getId(), NodeApi.PHONE.getDisplayName()));
        // The printed list holds every broadcast of the run, including the sticky battery one sent
        // earlier.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            System.out.println("broadcast " + intent.getAction() + " " + intent.getExtras());
        }

        final ActivityController<AdvActivity> controller = Robolectric.buildActivity(AdvActivity.class).setup();
        final AdvActivity activity = controller.get();
        final PackageManager packageManager = activity.getPackageManager();
        // Removing a package, then pausing and resuming, plays the case of a face uninstalled
        // while the user was away from the launcher screen.
        if (System.getProperty("uninstall") != null) {
            shadowOf(packageManager).removePackage(System.getProperty("uninstall"));
            controller.pause().resume();
            host.idle();
        }
        final View screen = activity.getWindow().getDecorView();
        // The decor view's size after setup sets the bitmap size.
        final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        System.out.println("launcher screen: " + write(bitmap, "launcher.png"));
        final ListView list = activity.findViewById(R.id.lv_watchfaces);
        for (int row = 0; row < list.getChildCount(); row++) {
            describe(list.getChildAt(row), "  row " + row + ":");
        }
        if (System.getProperty("click") != null) {
            // The click property names a view id resource, looked up in the activity's own
            // package.
            screen.findViewById(activity.getResources().getIdentifier(System.getProperty("click"), "id", activity.getPackageName())).performClick();
            // null when the click started nothing, as with iv_removeShortcut; the launcher entry
            // state is read from AdvActivity's component.
            final Intent opened = shadowOf(activity).getNextStartedActivity();
            System.out.println("clicked " + System.getProperty("click") + ": opened " + (opened == null ? "nothing" : opened.getDataString())
                    + ", launcher entry " + (packageManager.getComponentEnabledSetting(new ComponentName(activity, AdvActivity.class))
                    == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ? "removed" : "shown"));
        }
    }

    private static void reply(WearListenerService service, String path, String value) {
        // Echoes the reply so the printed log shows what the phone sent.
        System.out.println("the phone replies on " + path + ": " + value);
        service.onMessageReceived(new MessageEvent(NodeApi.PHONE.getId(), path, value.getBytes()));
    }

    private static void show(WearHost host, boolean ambient, String file) throws IOException {
        System.out.println((ambient ? "ambient" : "interactive") + " frame: " + write(host.screen, file));
        // The printed view dump follows the frame path, with two spaces of indent.
        describe(host.face.clockfaceHandler.getView(ambient), "  ");
    }

    private static String write(Bitmap bitmap, String name) throws IOException {
        // The path is relative to the working directory, and FileOutputStream does not create a
        // missing target directory.
        final File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** prints what the views show: texts, and the names of the images */
    private static void describe(View view, String prefix) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are printed, named by their view id entry, with disabled views
        // marked.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(prefix + " " + view.getResources().getResourceEntryName(view.getId())
                    + " '" + ((TextView) view).getText() + "'" + (view.isEnabled() ? "" : " disabled"));
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.getId() != View.NO_ID) {
            // A created-from id of 0 or less means the drawable did not come from a resource, so
            // it is printed as shown.
            final int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            System.out.println(prefix + " " + view.getResources().getResourceEntryName(view.getId()) + " "
                    + (image > 0 ? view.getResources().getResourceEntryName(image) : "shown"));
        }
        if (view instanceof ViewGroup) {
            // Children are described with the same prefix, so nesting is not indented.
            for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
                describe(((ViewGroup) view).getChildAt(child), prefix);
            }
        }
    }
}
