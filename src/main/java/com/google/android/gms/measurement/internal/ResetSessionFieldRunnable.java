/*
 * A task that, when run, calls ScreenViewTracker.clearPendingScreen for its tracker with a null
 * second argument.
 */
package com.google.android.gms.measurement.internal;

final class ResetSessionFieldRunnable implements Runnable {
    private final ScreenViewTracker tracker;

    ResetSessionFieldRunnable(ScreenViewTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        ScreenViewTracker.clearPendingScreen(tracker, null);
    }
}
