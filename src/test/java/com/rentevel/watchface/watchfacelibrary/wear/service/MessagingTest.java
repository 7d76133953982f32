/*
 * Robolectric tests of the face's traffic with the phone over the Wearable message API. Requests
 * for battery and weather must reach the phone node, replies delivered through WearListenerService
 * must update the face's texts and icons, and malformed replies must leave the earlier values. Two
 * more cases cover a send issued before the client connects and a peer disconnect rebroadcast with
 * its display name. The face host and the view and reply helpers come from WatchFaceTest.
 */
package com.rentevel.watchface.watchfacelibrary.wear.service;

import static com.rentevel.watchface.watchfacelibrary.wear.service.WatchFaceTest.image;
import static com.rentevel.watchface.watchfacelibrary.wear.service.WatchFaceTest.phoneReplies;
import static com.rentevel.watchface.watchfacelibrary.wear.service.WatchFaceTest.roundFace;
import static com.rentevel.watchface.watchfacelibrary.wear.service.WatchFaceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.wearlibrary_communication.constant.MessageMeta;
import com.rentevel.wearlibrary_communication.constant.Path;
import com.rentevel.wearlibrary_communication.service.WearListenerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    @Before
    public void clearThePhone() {
        // sentMessages is static and outlives a test, so clearing it stops one test's sends from
        // satisfying another's checks.
        Wearable.MessageApi.sentMessages.clear();
    }

    /**
     * True when any recorded message went to the phone node on the given path.
     */
    private static boolean phoneGot(String path) {
        for (MessageEvent message : Wearable.MessageApi.sentMessages) {
            if (message.nodeId.equals(NodeApi.PHONE.getId()) && message.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theFacesRequestsReachThePhone() throws InterruptedException {
        final WearHost host = roundFace();
        host.startRequestedServices();
        // The sends can finish on other threads, so await sleeps 20 ms and runs the main looper up
        // to 100 times before the final check.
        assertTrue(host.await(() -> phoneGot(Path.BATTERY) && phoneGot(Path.WEATHER)));
    }

    @Test
    public void phoneBatteryReplyShowsAndANonNumberChangesNothing() {
        final WearHost host = roundFace();
        final View face = host.face.clockfaceHandler.getView(false);

        phoneReplies(host, Path.BATTERY, "57.6");
        // 57.6 is rounded to 58 and shown with two spaces after the label; the reply full is not a
        // number, so the text stays the same.
        assertEquals("PHONE:  58%", text(face, R.id.tv_battery));
        phoneReplies(host, Path.BATTERY, "full");
        assertEquals("PHONE:  58%", text(face, R.id.tv_battery));
    }

    /**
     * Reads the temperature text, state label and icon resource name from the interactive or
     * ambient view, in that order.
     */
    private static List<String> weather(WearHost host, boolean ambient) {
        final View face = host.face.clockfaceHandler.getView(ambient);
        return List.of(text(face, R.id.tv_weather), text(face, R.id.tv_weather_state), image(face, R.id.iv_weather));
    }

    @Test
    public void weatherReplySetsTemperatureStateAndIconAndBadJsonChangesNothing() {
        final WearHost host = roundFace();

        phoneReplies(host, Path.WEATHER, "{\"weather\":[{\"id\":\"500\",\"icon\":\"10d\"}],\"main\":{\"temp\":\"12.7\"},\"imperialUnit\":false}");
        // 12.7 becomes +12, so the temperature is cut toward zero rather than rounded; code 500
        // gives RAIN, icon 10d gives _10d, and the ambient view takes the _amb variant.
        assertEquals(List.of("+12 \u00B0C", "RAIN", "_10d"), weather(host, false));
        assertEquals(List.of("+12 \u00B0C", "RAIN", "_10d_amb"), weather(host, true));

        phoneReplies(host, Path.WEATHER, "{\"weather\":[{\"id\":\"601\",\"icon\":\"13n\"}],\"main\":{\"temp\":\"-3.4\"},\"imperialUnit\":true}");
        // -3.4 shows as -3 with imperialUnit true, so only the unit sign changes and the number is
        // not converted; night icon 13n maps to the day drawable _13d.
        assertEquals(List.of("-3 \u00B0F", "SNOW", "_13d"), weather(host, false));

        // A cut-off JSON body is ignored and the snow values remain.
        phoneReplies(host, Path.WEATHER, "{\"weather\":");
        assertEquals(List.of("-3 \u00B0F", "SNOW", "_13d"), weather(host, false));
    }

    @Test
    public void sendingBeforeTheClientHasConnectedConnectsFirst() throws InterruptedException {
        // The service is only built, then onCreate and onStartCommand are called directly with a
        // send-message intent for the SERVICE path, so no client is connected before the send.
        final WearListenerService service = Robolectric.buildService(WearListenerService.class).get();
        service.onCreate();
        service.onStartCommand(new Intent(MessageMeta.ACTION_SENDMESSAGE)
                .putExtra(MessageMeta.FIELD_MESSAGEPATH, Path.SERVICE), 0, 1);

        // the main thread stays idle here, so only the send task's own connect can reach the phone
        for (int wait = 0; wait < 100 && !phoneGot(Path.SERVICE); wait++) {
            // Polls up to 100 times at 20 ms, about two seconds, for the message to land.
            Thread.sleep(20);
        }
        assertTrue(phoneGot(Path.SERVICE));
    }

    @Test
    public void aPeerDisconnectingIsBroadcastWithItsName() {
        // The node's display name, not its id, is what the broadcast must carry.
        Robolectric.setupService(WearListenerService.class).onPeerDisconnected(new Node("phone-2", "Second phone"));

        final List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the newest broadcast is checked.
        final Intent broadcast = broadcasts.get(broadcasts.size() - 1);
        assertEquals(MessageMeta.ACTION_DEVICEDISCONNECTED, broadcast.getAction());
        assertEquals("Second phone", broadcast.getStringExtra(MessageMeta.FIELD_DEVICEID));
    }
}
