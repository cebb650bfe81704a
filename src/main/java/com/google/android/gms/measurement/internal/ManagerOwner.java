package com.google.android.gms.measurement.internal;

/** Owner of a measurement manager, handed to the parts built on it. */
class ManagerOwner {
    private final AppMeasurementManager appManager;

    ManagerOwner(AppMeasurementManager appManager) {
        this.appManager = appManager;
    }

    /**
     * Always returns the manager given at construction, which cannot be replaced.
     */
    final AppMeasurementManager getManager() {
        return appManager;
    }
}
