package com.google.android.gms.measurement.internal;

/** Tracks user engagement from its last mark. */
final class EngagementTracker {
    long lastEngagementTime;
    long engagementMillis;

    /** Records the engagement since the last mark when a screen closes or has engagement pending. */
    boolean recordEngagement(boolean pending, boolean closing, long now) {
        if (!pending && !closing) {
            return false;
        }
        // A backward step in time adds nothing. With lastEngagementTime 1000, now 1500 adds 500
        // and now 400 adds 0.
        engagementMillis += Math.max(0L, now - lastEngagementTime);
        return true;
    }
}
