/*
 * Stand-in for Google Play services' Wear data layer (com.google.android.gms), served only as a
 * client of the Play services app, which this host lacks. The paired phone is a device that is not
 * here: one node, reached while the client is connected.
 */
package com.google.android.gms.wearable;

public class MessageEvent {
    /** the node the message came from or went to */
    public final String nodeId;
    private final String path;
    private final byte[] data;

    public MessageEvent(String nodeId, String path, byte[] data) {
        this.nodeId = nodeId;
        this.path = path;
        this.data = data;
    }

    public String getPath() {
        return path;
    }

    public byte[] getData() {
        return data;
    }
}
