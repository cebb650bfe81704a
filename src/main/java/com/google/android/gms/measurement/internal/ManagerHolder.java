package com.google.android.gms.measurement.internal;

/** Base of the parts that hold the measurement manager. */
class ManagerHolder {
    /**
     * Set once at construction; subclasses reach the manager through this field.
     */
    final AppMeasurementManager appManager;

    ManagerHolder(AppMeasurementManager appManager) {
        this.appManager = appManager;
    }
}
