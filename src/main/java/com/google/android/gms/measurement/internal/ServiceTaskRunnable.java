/*
 * Runnable that, when run, calls ScreenViewTracker.clearPendingScreen with the stored tracker and
 * null, deferring that call to whoever runs it.
 */
package com.google.android.gms.measurement.internal;

final class ServiceTaskRunnable implements Runnable {
    final ScreenViewTracker tracker;

    ServiceTaskRunnable(ScreenViewTracker screenViewTracker) {
        this.tracker = screenViewTracker;
    }

    @Override
    public final void run() {
        ScreenViewTracker.clearPendingScreen(this.tracker, null);
    }
}
