/*
 * Callback that receives each incoming message as a path and a text value.
 */
package com.rentevel.watchface.watchfacelibrary.wear.iface;

public interface OnMessageReceivedListener {

    void onMessageReceived(String path, String value);
}
