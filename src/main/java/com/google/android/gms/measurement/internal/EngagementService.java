package com.google.android.gms.measurement.internal;

/** Holds the engagement tracker. */
final class EngagementService {
    /**
     * One tracker per service, built with the service.
     */
    final EngagementTracker engagementTracker = new EngagementTracker();
}
