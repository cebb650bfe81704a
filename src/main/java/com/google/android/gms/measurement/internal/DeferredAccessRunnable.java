/*
 * Captures a screen change, with its new and previous screen, time and closing flag, and replays
 * it later through logScreenChangeWithoutParams with null as the last argument.
 */
package com.google.android.gms.measurement.internal;

final class DeferredAccessRunnable implements Runnable {
    private final ScreenViewTracker tracker;
    private final ScreenInfo screen;
    private final ScreenInfo previousScreen;
    private final long now;
    private final boolean closing;

    DeferredAccessRunnable(ScreenViewTracker tracker, ScreenInfo screen, ScreenInfo previousScreen, long now, boolean closing) {
        this.tracker = tracker;
        this.screen = screen;
        this.previousScreen = previousScreen;
        // The time is taken when the runnable is built, so the logged change keeps that moment
        // even if it runs later.
        this.now = now;
        this.closing = closing;
    }

    @Override
    public void run() {
        ScreenViewTracker.logScreenChangeWithoutParams(tracker, screen, previousScreen, now, closing, null);
    }
}
