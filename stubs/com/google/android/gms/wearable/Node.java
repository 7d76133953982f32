/*
 * Stand-in for Google Play services' Wear data layer (com.google.android.gms), served only as a
 * client of the Play services app, which this host lacks. The paired phone is a device that is not
 * here: one node, reached while the client is connected.
 */
package com.google.android.gms.wearable;

public class Node {
    private final String id;
    private final String displayName;

    public Node(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
