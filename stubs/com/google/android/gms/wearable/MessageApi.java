/*
 * Stand-in for Google Play services' Wear data layer (com.google.android.gms), served only as a
 * client of the Play services app, which this host lacks. The paired phone is a device that is not
 * here: one node, reached while the client is connected.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageApi {
    /** the messages that reached the phone */
    public final List<MessageEvent> sentMessages = new CopyOnWriteArrayList<>();

    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        final boolean reached = client.isConnected() && NodeApi.PHONE.getId().equals(nodeId);
        if (reached) {
            sentMessages.add(new MessageEvent(nodeId, path, data));
        }
        return new PendingResult<>(new SendMessageResult(new Status(reached)));
    }

    public static class SendMessageResult {
        private final Status status;

        SendMessageResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }
}
