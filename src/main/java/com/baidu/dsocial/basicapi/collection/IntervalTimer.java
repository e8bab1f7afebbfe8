package com.baidu.dsocial.basicapi.collection;

import android.os.SystemClock;

/**
 * Lets an action through at most once per interval: a tick passes when the interval has gone by
 * since the last tick that passed (the first always does), and only a passing tick restarts the
 * interval. Times are SystemClock.uptimeMillis, the clock Handler delays use.
 */
public class IntervalTimer {

    private final long interval;
    private long lastPass = -1;

    public IntervalTimer(long intervalMillis) {
        interval = intervalMillis;
    }

    public boolean tick() {
        long now = SystemClock.uptimeMillis();
        if (lastPass < 0 || now - lastPass >= interval) {
            lastPass = now;
            return true;
        }
        return false;
    }

    /**
     * Time until the next tick would pass, 0 if it would pass now.
     */
    public long remainingMillis() {
        if (lastPass < 0) {
            return 0;
        }
        return Math.max(0, interval - (SystemClock.uptimeMillis() - lastPass));
    }
}
