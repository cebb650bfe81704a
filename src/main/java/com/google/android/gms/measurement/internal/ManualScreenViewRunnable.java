/*
 * Holds the extras, the new and previous screen and the time of a manually reported screen view.
 * When run, it passes them to the tracker's logManualScreenChange, using the time captured at
 * construction.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

final class ManualScreenViewRunnable implements Runnable {
    private final ScreenViewTracker tracker;
    private final Bundle extras;
    private final ScreenInfo screen;
    private final ScreenInfo previousScreen;
    private final long now;

    ManualScreenViewRunnable(ScreenViewTracker tracker, Bundle extras, ScreenInfo screen, ScreenInfo previousScreen, long now) {
        this.tracker = tracker;
        this.extras = extras;
        this.screen = screen;
        this.previousScreen = previousScreen;
        this.now = now;
    }

    @Override
    public void run() {
        ScreenViewTracker.logManualScreenChange(tracker, extras, screen, previousScreen, now);
    }
}
