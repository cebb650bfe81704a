package com.google.android.gms.measurement.internal;

/** Owner of a measurement manager, handed to the parts built on it. */
class Oooooooo0o000 {
    private final AppMeasurementManager appManager;

    Oooooooo0o000(AppMeasurementManager appManager) {
        this.appManager = appManager;
    }

    final AppMeasurementManager Ooooooooooooooo() {
        return appManager;
    }
}
