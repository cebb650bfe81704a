/*
 * A deferred call that, when run, passes the tracker, null, false and the time captured at
 * construction to ScreenViewTracker.finishScreenOnPause.
 */
package com.google.android.gms.measurement.internal;

final class ClearAndNotifyRunnable implements Runnable {
    private final ScreenViewTracker tracker;
    private final long now;

    ClearAndNotifyRunnable(ScreenViewTracker tracker, long now) {
        this.tracker = tracker;
        this.now = now;
    }

    @Override
    public void run() {
        ScreenViewTracker.finishScreenOnPause(tracker, null, false, now);
    }
}
