/*
 * Stand-in for Google Play services' Wear data layer (com.google.android.gms), served only as a
 * client of the Play services app, which this host lacks. The paired phone is a device that is not
 * here: one node, reached while the client is connected.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class GoogleApiClient {
    private volatile boolean connected;

    /** connects on the main thread, as a connection's callbacks arrive there */
    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> connected = true);
    }

    public void blockingConnect(long timeout, TimeUnit unit) {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
