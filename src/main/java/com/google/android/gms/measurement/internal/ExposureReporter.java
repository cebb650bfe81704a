package com.google.android.gms.measurement.internal;

/** Adds up the time the app is shown, from each resume to the next report. */
final class ExposureReporter extends ManagerHolder {
    /**
     * -1 means not resumed yet, so a report before any resume adds nothing.
     */
    private long resumedAt = -1L;
    long exposureMillis;

    ExposureReporter(AppMeasurementManager appManager) {
        super(appManager);
    }

    void onResume(long elapsedRealtime) {
        resumedAt = elapsedRealtime;
    }

    /**
     * Adds the span since the last resume or report, then starts a new span at this time.
     */
    void reportExposure(long elapsedRealtime) {
        // A time that has not moved forward adds nothing but still becomes the new start.
        if (resumedAt >= 0 && elapsedRealtime > resumedAt) {
            exposureMillis += elapsedRealtime - resumedAt;
        }
        resumedAt = elapsedRealtime;
    }
}
