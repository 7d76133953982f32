/*
 * Runs a task on a new thread at most once per period, using time ticks as the trigger; subclasses
 * switch it on by setting active.
 */
package com.rentevel.watchface.watchfacelibrary.wear.handler;

import com.rentevel.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.ustwo.clockwise.WatchFaceTime;

import java.util.Date;

public abstract class AbstractPeriodicalHandler implements OnTimeChangedListener {

    protected boolean active;

    private long lastTime;
    private long period;
    private Runnable task;

    public AbstractPeriodicalHandler(Runnable task, long periodInMs) {
        this.task = task;
        this.period = periodInMs;
    }

    @Override
    public void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime curTime) {
        if (!active) return;
        // lastTime starts at 0, so the first tick while active runs the task at once. After that,
        // the task runs again only once strictly more than period ms have passed.
        if ((new Date().getTime() - lastTime) > period) {
            lastTime = new Date().getTime();
            new Thread(task).start();
        }
    }
}
