package com.google.android.gms.measurement.internal;

/** Base of the parts that hold the measurement manager. */
class OOoooooooooooooooooooooo00000 {
    final AppMeasurementManager appManager;

    OOoooooooooooooooooooooo00000(AppMeasurementManager appManager) {
        this.appManager = appManager;
    }
}
