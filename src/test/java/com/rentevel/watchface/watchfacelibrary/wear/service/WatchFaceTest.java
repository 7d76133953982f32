/*
 * Robolectric tests of the default horror watch face run through WearHost: time digits in 12- and
 * 24-hour modes, AM and PM markers, date digits in locale order, date redraws only on a date
 * change, a handler missing views, watch and phone battery readouts, ambient drawing, and layouts
 * picked by screen shape and chin. Tests change the JVM default time zone, the default locale and
 * the system 12/24 setting, and restore puts the zone and locale back after each test. The static
 * helpers turn views into resource names and texts and deliver phone replies, and MessagingTest
 * imports them.
 */
package com.rentevel.watchface.watchfacelibrary.wear.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentevel.watchface.horror.DefaultWatchFace;
import com.rentevel.watchface.horror.constant.resourceset.ResourceSetDefault;
import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.wear.constant.BatteryIconProvider;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.rentevel.watchface.watchfacelibrary.wear.handler.DateImageViewHandler;
import com.rentevel.wearlibrary_communication.constant.Path;
import com.rentevel.wearlibrary_communication.service.WearListenerService;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.NodeApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class WatchFaceTest {

    /**
     * Milliseconds in one day, 24 x 60 x 60 x 1000.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Captured when the test instance is created, so restore can undo the zone that setClock or a
     * test installs.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(timeZone);
        Locale.setDefault(locale);
    }

    /** sets the watch's clock to this hour and minute of the day, through its time zone */
    static void setClock(int hour, int minute) {
        // Finds the zone offset that makes now read hour:minute: the wanted milliseconds of the
        // day minus the current epoch time, floor-modded by a day into 0..DAY. For 00:07 (420000
        // ms) with UTC at 10:00 of its day, the difference reduces to 50820000, i.e. 14:07.
        long offset = Math.floorMod(hour * 3_600_000L + minute * 60_000L - System.currentTimeMillis(), DAY);
        // Offsets above half a day are folded to negative ones, keeping the zone within twelve
        // hours either way; in the example 50820000 becomes -35580000, UTC minus 9:53, so UTC
        // 10:00 reads 00:07. The value is at most a day, so it fits in an int.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > DAY / 2 ? offset - DAY : offset), "Watch"));
    }

    /**
     * DefaultWatchFace on a 320-pixel round screen with no chin.
     */
    static WearHost roundFace() {
        return new WearHost(DefaultWatchFace.class, 320, true, 0);
    }

    /**
     * Resource entry name of the drawable an image view was created from, or null when it shows
     * nothing, so digit checks read like digit_7.
     */
    static String image(View face, int id) {
        final ImageView view = face.findViewById(id);
        return view.getDrawable() == null ? null
                : view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    static String text(View face, int id) {
        return ((TextView) face.findViewById(id)).getText().toString();
    }

    static String[] digits(View face) {
        return new String[] {image(face, R.id.clockface_ivHour_x10), image(face, R.id.clockface_ivHour_x1),
                image(face, R.id.clockface_ivMinute_x10), image(face, R.id.clockface_ivMinute_x1)};
    }

    /**
     * Writes the system 12/24 setting as the string 24 or 12.
     */
    static void set24HourFormat(boolean hour24) {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.TIME_12_24, hour24 ? "24" : "12");
    }

    /** the phone's reply, as the data layer hands it to WearListenerService */
    static void phoneReplies(WearHost host, String path, String value) {
        Robolectric.setupService(WearListenerService.class)
                .onMessageReceived(new MessageEvent(NodeApi.PHONE.getId(), path, value.getBytes()));
        host.idle();
    }

    @Test
    public void timeDigitsAreLightInteractiveDarkAmbientAndTwelveAtMidnight() {
        setClock(0, 7);
        set24HourFormat(false);
        final WearHost host = roundFace();

        // At 00:07 in 12-hour mode the digits read 1, 2, 0, 7, and the ambient view uses the _dark
        // versions of the same digits.
        assertEquals(List.of("digit_1", "digit_2", "digit_0", "digit_7"), List.of(digits(host.face.clockfaceHandler.getView(false))));
        assertEquals(List.of("digit_1_dark", "digit_2_dark", "digit_0_dark", "digit_7_dark"),
                List.of(digits(host.face.clockfaceHandler.getView(true))));
    }

    @Test
    public void twelveHourModeShowsPmMarkerAndTwelveHourTime() {
        setClock(13, 5);
        set24HourFormat(false);
        final View face = roundFace().face.clockfaceHandler.getView(false);

        assertEquals(View.VISIBLE, face.findViewById(R.id.clockface_ivPM).getVisibility());
        assertEquals(View.INVISIBLE, face.findViewById(R.id.clockface_ivAM).getVisibility());
        // 13:05 in 12-hour mode keeps the leading zero, 0 1 0 5, while the text views split the
        // time and the marker.
        assertEquals(List.of("digit_0", "digit_1", "digit_0", "digit_5"), List.of(digits(face)));
        assertEquals("01:05", text(face, R.id.tv_time_0));
        assertEquals("PM", text(face, R.id.tv_time_2));
    }

    @Test
    public void switchingTo24HoursHidesTheMarkerAndShows24HourTime() {
        setClock(13, 5);
        set24HourFormat(false);
        final WearHost host = roundFace();
        final View face = host.face.clockfaceHandler.getView(false);

        // The markers are checked right after idling; the digits are checked after a one-second
        // tick runs the face's timer.
        set24HourFormat(true);
        host.idle();
        assertEquals(View.INVISIBLE, face.findViewById(R.id.clockface_ivPM).getVisibility());
        assertEquals(View.INVISIBLE, face.findViewById(R.id.clockface_ivAM).getVisibility());

        host.tick(Duration.ofSeconds(1));
        assertEquals(List.of("digit_1", "digit_3", "digit_0", "digit_5"), List.of(digits(face)));
        assertEquals("13:05", text(face, R.id.tv_time_0));
        // In 24-hour mode the marker text is empty.
        assertEquals("", text(face, R.id.tv_time_2));
    }

    /**
     * The six date image views, in screen order.
     */
    private static List<String> dateDigits(View face) {
        final List<String> digits = new ArrayList<>();
        for (int id : new int[] {R.id.iv_dateDigit_1, R.id.iv_dateDigit_2, R.id.iv_dateDigit_3,
                R.id.iv_dateDigit_4, R.id.iv_dateDigit_5, R.id.iv_dateDigit_6}) {
            digits.add(image(face, id));
        }
        return digits;
    }

    /**
     * Expected dark digit names for the current date in the default zone, one per character of the
     * pattern, so MMddyy gives month, day and two-digit year digits.
     */
    private static List<String> darkDigits(String pattern) {
        final List<String> digits = new ArrayList<>();
        for (char digit : new SimpleDateFormat(pattern).format(new Date()).toCharArray()) {
            digits.add("digit_" + digit + "_dark");
        }
        return digits;
    }

    /**
     * The weekday's first two English letters, upper-cased, then a space and month-day.
     */
    private static String dateText() {
        final Date now = new Date();
        return new SimpleDateFormat("EE", Locale.ENGLISH).format(now).substring(0, 2).toUpperCase()
                + new SimpleDateFormat(" MM-dd").format(now);
    }

    @Test
    public void dateShowsDigitsInTheLocalesOrderAndWeekdayText() {
        final View us = roundFace().face.clockfaceHandler.getView(false);
        // The date digits use the dark variants even in the interactive view; under the default
        // test locale they run month, day, year.
        assertEquals(darkDigits("MMddyy"), dateDigits(us));
        assertEquals(dateText(), text(us, R.id.tv_date));

        Locale.setDefault(Locale.GERMANY);
        // A German locale moves the day ahead of the month, read from a fresh host.
        assertEquals(darkDigits("ddMMyy"), dateDigits(roundFace().face.clockfaceHandler.getView(false)));
    }

    @Test
    public void dateIsRedrawnOnlyWhenTheDateChanges() {
        // Noon leaves room for a one-second tick on the same date; the planted x and _01d show
        // whether the face redrew.
        setClock(12, 0);
        final WearHost host = roundFace();
        final View face = host.face.clockfaceHandler.getView(false);
        ((TextView) face.findViewById(R.id.tv_date)).setText("x");
        ((ImageView) face.findViewById(R.id.iv_dateDigit_1)).setImageResource(R.drawable._01d);

        host.tick(Duration.ofSeconds(1));
        assertEquals("x", text(face, R.id.tv_date));
        assertEquals("_01d", image(face, R.id.iv_dateDigit_1));

        // Adding a day to the raw offset moves the local date forward, so the next tick must
        // replace both planted values.
        TimeZone.setDefault(new SimpleTimeZone(TimeZone.getDefault().getRawOffset() + (int) DAY, "Tomorrow"));
        host.tick(Duration.ofSeconds(1));
        assertNotEquals("x", text(face, R.id.tv_date));
        assertNotEquals("_01d", image(face, R.id.iv_dateDigit_1));
    }

    @Test
    public void aHandlerMissingOneOfItsViewsStaysInactiveAndHidesTheOthers() {
        final LinearLayout face = new LinearLayout(RuntimeEnvironment.getApplication());
        final ImageView firstDigit = new ImageView(face.getContext());
        firstDigit.setId(R.id.iv_dateDigit_1);
        face.addView(firstDigit);

        // The layout holds only the first date digit; onTimeChanged with null arguments must leave
        // it GONE and without an image.
        new DateImageViewHandler(face, new ResourceSetDefault()).onTimeChanged(null, null);

        assertEquals(View.GONE, firstDigit.getVisibility());
        assertNull(firstDigit.getDrawable());
    }

    @Test
    public void watchBatteryTextComesFromTheBatteryBroadcast() throws InterruptedException {
        // Sent as a sticky broadcast at 57 of 100 before the host exists, so the face finds it
        // when it registers.
        WearHost.setWatchBattery(57);
        final WearHost host = roundFace();
        assertTrue(host.await(() -> text(host.face.clockfaceHandler.getView(false), R.id.tv_wear_battery).equals("WATCH:  57%")));
    }

    /**
     * NATIVE graphics make the screen bitmap hold real pixels, so colours can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ambientModeDrawsTheAmbientViewAndBack() {
        final WearHost host = roundFace();
        // A pixel near the corner is sampled in interactive mode to compare after leaving ambient.
        final int interactive = host.screen.getPixel(5, 5);

        host.engine.onAmbientModeChanged(true, 0);
        assertEquals(Color.BLACK, host.screen.getPixel(5, 5));

        host.engine.onAmbientModeChanged(false, 0);
        assertEquals(interactive, host.screen.getPixel(5, 5));
        assertNotEquals(Color.BLACK, interactive);
    }

    @Test
    public void screenShapePicksItsLayoutsAndTheStyleIsHandedOn() {
        // Each row is round flag, chin height and expected bottom padding: round without chin 40,
        // round with a 30-pixel chin 70, square 8, so the chin adds its height to the round
        // padding.
        final int[][] shapes = {{1, 0, 40}, {1, 30, 70}, {0, 0, 8}};
        for (int[] shape : shapes) {
            final WearHost host = new WearHost(DefaultWatchFace.class, 320, shape[0] == 1, shape[1]);
            assertEquals(shape[2], host.face.clockfaceHandler.getView(false).getPaddingBottom());
            assertEquals(shape[2], host.face.clockfaceHandler.getView(true).getPaddingBottom());
        }
        // The first log under the WatchFace tag reports the style values handed to the system.
        assertEquals("watch face style ambientPeekMode=1 cardPeekMode=1 hotwordIndicatorGravity=48 statusBarGravity=48",
                ShadowLog.getLogsForTag("WatchFace").get(0).msg);
    }

    /** a watch face whose resource set hands in a battery icon provider */
    public static class BatteryIconFace extends DefaultWatchFace {
        /** the thread that last asked the provider for an icon, which waits until the test releases it */
        static volatile Thread provided;
        /**
         * Counted down once by the test; until then every provider call blocks, so the test
         * decides when the icon lookup may finish.
         */
        static final CountDownLatch released = new CountDownLatch(1);
        /**
         * Overrides only the battery icon provider of the default resource set.
         */
        private final AResourceSet resourceSet = new ResourceSetDefault() {
            @Override
            public BatteryIconProvider getDefaultBatteryIconProvider() {
                // Records its thread, waits on the latch, then maps any value starting with 5 to
                // digit_5 and the rest to NO_IMAGE; an interrupt while waiting becomes an
                // IllegalStateException.
                return value -> {
                    provided = Thread.currentThread();
                    try {
                        released.await();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                    return value.startsWith("5") ? R.drawable.digit_5 : BatteryIconProvider.NO_IMAGE;
                };
            }
        };

        @Override
        public AResourceSet getDefaultResourceSet() {
            return resourceSet;
        }
    }

    @Test
    public void batteryIconsShowWhenTheResourceSetHandsInAProvider() throws InterruptedException {
        WearHost.setWatchBattery(57);
        final WearHost host = new WearHost(BatteryIconFace.class, 320, true, 0);
        final View face = host.face.clockfaceHandler.getView(false);
        // Releasing before polling lets the blocked lookup finish; the loop waits up to about two
        // seconds for provided to be set, and join waits for that thread to end.
        BatteryIconFace.released.countDown();
        for (int wait = 0; wait < 100 && BatteryIconFace.provided == null; wait++) {
            Thread.sleep(20);
        }
        BatteryIconFace.provided.join();
        // the watch battery's background task leaves the image view to the main thread
        assertNull(image(face, R.id.iv_wear_battery));
        host.idle();
        // After idling runs the posted update, 57 shows as digit_5.
        assertEquals("digit_5", image(face, R.id.iv_wear_battery));

        phoneReplies(host, Path.BATTERY, "57.6");
        // The phone's 57.6 starts with 5, so its icon is digit_5 too.
        assertEquals("digit_5", image(face, R.id.iv_battery));
        phoneReplies(host, Path.BATTERY, "12");
        // 12 maps to NO_IMAGE, yet digit_5 is expected to stay in place.
        assertEquals("digit_5", image(face, R.id.iv_battery));
    }
}
