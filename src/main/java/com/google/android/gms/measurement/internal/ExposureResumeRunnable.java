/*
 * A deferred call that tells the exposure reporter the app resumed, using the time captured when
 * the runnable was built rather than the time it runs.
 */
package com.google.android.gms.measurement.internal;

final class ExposureResumeRunnable implements Runnable {
    private final ExposureReporter reporter;
    private final long now;

    ExposureResumeRunnable(ExposureReporter reporter, long now) {
        this.reporter = reporter;
        this.now = now;
    }

    @Override
    public void run() {
        reporter.onResume(now);
    }
}
