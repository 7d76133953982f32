/*
 * Callback that is given the previous and the new watch-face time when the time changes.
 */
package com.rentevel.watchface.watchfacelibrary.wear.iface;

import com.ustwo.clockwise.WatchFaceTime;

public interface OnTimeChangedListener {
    void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime);
}
