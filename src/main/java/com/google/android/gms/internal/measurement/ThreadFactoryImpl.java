/*
 * A thread factory for the core's executor that names each thread "measurement-" plus the core's
 * app id.
 */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.ThreadFactory;

/** Names the core's worker threads. */
final class ThreadFactoryImpl implements ThreadFactory {
    private final AppMeasurementCore core;

    ThreadFactoryImpl(AppMeasurementCore core) {
        this.core = core;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "measurement-" + core.appId);
        // Daemon threads never keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    }
}
