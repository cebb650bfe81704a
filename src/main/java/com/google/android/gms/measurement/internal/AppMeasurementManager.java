/*
 * Wires together the measurement parts that screen tracking reaches. Each part is built once in a
 * field initializer and handed out by a getter, and several of them receive this manager before
 * the constructor body runs.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** Holds the measurement parts the screen-view tracker reaches. */
public final class AppMeasurementManager {
    private final MeasurementUtils utils = new MeasurementUtils();
    private final AppConfig config;
    /**
     * These parts receive the manager while it is still being built, so their constructors must
     * not use its getters; config is still null at that point.
     */
    private final ExposureReporter exposureReporter = new ExposureReporter(this);
    private final EngagementService engagementService = new EngagementService();
    private final EventLogger eventLogger = new EventLogger(this);
    private final ServiceClient serviceClient = new ServiceClient(this);
    private final Scheduler scheduler = new Scheduler();
    private final MeasurementLog log = new MeasurementLog();

    public AppMeasurementManager(Context context) {
        // config is assigned only here, after every field initializer has run.
        config = new AppConfig(context);
        // Marks the logger initialized, because its isCollectionDisabled returns false. Without
        // this call, its checkInitialized would throw.
        eventLogger.initialize();
    }

    MeasurementUtils getUtils() {
        return utils;
    }

    AppConfig getConfig() {
        return config;
    }

    ExposureReporter getExposureReporter() {
        return exposureReporter;
    }

    Clock getClock() {
        // The clock is fetched from DefaultClock on each call instead of being held in a field.
        return DefaultClock.getInstance();
    }

    EngagementService getEngagementService() {
        return engagementService;
    }

    EventLogger getEventLogger() {
        return eventLogger;
    }

    ServiceClient getServiceClient() {
        return serviceClient;
    }

    Scheduler getScheduler() {
        return scheduler;
    }

    MeasurementLog getLog() {
        return log;
    }
}
