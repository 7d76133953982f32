/*
 * Stand-in for Google Play services' Wear data layer (com.google.android.gms), served only as a
 * client of the Play services app, which this host lacks. The paired phone is a device that is not
 * here: one node, reached while the client is connected.
 */
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
