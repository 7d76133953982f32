/*
 * Bridges the Wearable message API and local broadcasts in both directions. An incoming message is
 * decoded to text and rebroadcast as ACTION_MESSAGERECEIVED with path and content extras. A peer
 * disconnect is rebroadcast with the peer's display name. When the service is started with
 * ACTION_SENDMESSAGE, it sends the given path and content to every connected node on a new
 * background thread. A single GoogleApiClient, connected in onCreate and disconnected in
 * onDestroy, serves all of this.
 */
package com.rentevel.wearlibrary_communication.service;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.rentevel.wearlibrary_communication.constant.Global;
import com.rentevel.wearlibrary_communication.constant.MessageMeta;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public class WearListenerService extends WearableListenerService implements Global, MessageMeta {
    /**
     * Shared with SendMessageTask threads; because connect() is asynchronous, the client may still
     * be connecting when a send begins.
     */
    private GoogleApiClient googleClient;

    @Override
    public void onCreate() {
        super.onCreate();
        debug("onCreate");
        googleClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build();
        debug("onCreate googleClient = " + googleClient);

        // Returns before the connection is made; a send that starts earlier sees the client as not
        // connected and calls blockingConnect itself.
        googleClient.connect();

        debug("onCreate googleClient conncted");
    }

    @Override
    public void onDestroy() {
        debug("onDestroy");
        if (googleClient != null && googleClient.isConnected()) {
            googleClient.disconnect();
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        debug("onStartCommand intent = " + intent);

        // A null intent sends nothing and is only passed on to super.
        if (intent != null) {
            String action = intent.getAction();
            debug("onStartCommand action = " + action);

            if (ACTION_SENDMESSAGE.equals(action)) {
                final String path = intent.getStringExtra(FIELD_MESSAGEPATH);
                final String value = intent.getStringExtra(FIELD_MESSAGECONTENT);
                debug("onStartCommand path = " + path);
                debug("onStartCommand value = " + value);

                // Connection state is sampled here on the calling thread; the blocking await and
                // blockingConnect calls run on a new thread per message instead of inside
                // onStartCommand.
                new Thread(new SendMessageTask(!googleClient.isConnected(), path, value)).start();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        debug("onMessageReceived messageEvent " + messageEvent);

        // Decodes with the platform default charset, UTF-8 on Android, which matches the plain
        // getBytes() the send task uses.
        final String message = new String(messageEvent.getData());

        Intent messageIntent = new Intent();
        messageIntent.setAction(ACTION_MESSAGERECEIVED);
        debug("onMessageReceived messageEvent.getPath() " + messageEvent.getPath());
        messageIntent.putExtra(FIELD_MESSAGEPATH, messageEvent.getPath());
        debug("onMessageReceived message " + message);
        messageIntent.putExtra(FIELD_MESSAGECONTENT, message);
        debug("onMessageReceived messageIntent " + messageIntent);
        // Goes to every receiver registered for ACTION_MESSAGERECEIVED, including the one
        // AbstractWatchFace registers.
        sendBroadcast(messageIntent);
    }

    @Override
    public void onPeerDisconnected(Node peer) {

        Intent messageIntent = new Intent();
        messageIntent.setAction(ACTION_DEVICEDISCONNECTED);
        debug("onMessageReceived peer.getDisplayName() " + peer.getDisplayName());
        // Receivers get the node's display name under FIELD_DEVICEID, not its node id.
        messageIntent.putExtra(FIELD_DEVICEID, peer.getDisplayName());
        debug("onMessageReceived messageIntent " + messageIntent);
        sendBroadcast(messageIntent);

        super.onPeerDisconnected(peer);
    }

    private void debug(String msg) {
        Log.d(TAG, "WearListenerService# " + msg);
    }

    /**
     * Holds one send request; doConnect reflects the connection state when the request arrived,
     * not when the thread runs.
     */
    private class SendMessageTask implements Runnable {

        private final boolean doConnect;
        private final String path;
        private final String content;

        public SendMessageTask(boolean doConnect, String path, String content) {
            this.doConnect = doConnect;
            this.path = path;
            this.content = content;
        }

        @Override
        public void run() {
            debug("SendMessageTask doConnect = " + doConnect);

            // Waits at most 30 seconds for the connection before asking for nodes.
            if (doConnect)
                googleClient.blockingConnect(30, TimeUnit.SECONDS);

            // Blocks this worker thread until the connected-node list is available.
            NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(googleClient).await();
            debug("SendMessageTask nodes = " + nodes);
            for (Node node : nodes.getNodes()) {
                // A null content sends an empty payload, which the receiving side decodes as an
                // empty string; each node gets its own blocking send.
                MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(googleClient, node.getId(), path, content != null ? content.getBytes() : new byte[0]).await();
                debug("SendMessageTask result = " + result);
                // A failed send is only logged; the loop moves on to the next node without
                // retrying.
                if (result.getStatus().isSuccess()) {
                    debug("SendMessageTask message " + path + ":" + content + " send to " + node);
                } else {
                    debug("SendMessageTask: failed to send Message");
                }
            }
        }
    }
}
