/*
 * Captures a tracker, a screen and a time so that ScreenViewTracker.finishScreenOnPause can run
 * with them later.
 */
package com.google.android.gms.measurement.internal;

final class ResetSessionRunnable implements Runnable {
    private final ScreenViewTracker tracker;
    private final ScreenInfo screen;
    private final long now;

    ResetSessionRunnable(ScreenViewTracker tracker, ScreenInfo screen, long now) {
        this.tracker = tracker;
        this.screen = screen;
        this.now = now;
    }

    @Override
    public void run() {
        // The flag is always false; now is the time given at construction, not the time run()
        // starts.
        ScreenViewTracker.finishScreenOnPause(tracker, screen, false, now);
    }
}
