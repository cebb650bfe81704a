package com.google.android.gms.measurement.internal;

/** A part of the measurement manager that runs on its worker thread once initialized. */
public abstract class MeasurementComponent extends ManagerHolder {
    private boolean initialized;

    protected MeasurementComponent(AppMeasurementManager appManager) {
        super(appManager);
    }

    protected abstract boolean isCollectionDisabled();

    /**
     * Stays uninitialized when collection is disabled, so later calls to checkInitialized throw.
     */
    final void initialize() {
        if (!isCollectionDisabled()) {
            initialized = true;
        }
    }

    final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Throws unless the caller is on the scheduler's worker thread.
     */
    final void checkOnWorkerThread() {
        appManager.getScheduler().checkOnWorkerThread();
    }
}
