/*
 * The base of queued calls to the measurement service. The constructor stamps the creation time
 * from the core's clock. run skips the work when the core's init failed and hands any exception
 * from execute to the core's error handler.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

/** A call to the measurement module run on the core's executor. */
abstract class SdkTask implements Runnable {
    final AppMeasurementCore core;
    final long timestamp;
    private final boolean logErrors;

    SdkTask(AppMeasurementCore core, boolean logErrors) {
        this.core = core;
        // Stamped at construction, so subclasses send the time the call was made, not the time it
        // ran.
        this.timestamp = core.clock.currentTimeMillis();
        this.logErrors = logErrors;
    }

    abstract void execute() throws RemoteException;

    final MeasurementService service() {
        // Throws NullPointerException if the core has no service yet; run catches it like any
        // other exception.
        return Preconditions.checkNotNull(core.measurementService);
    }

    @Override
    public final void run() {
        if (core.initFailed) {
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            core.handleError(e, false, logErrors);
        }
    }
}
