package com.google.android.gms.measurement.internal;

/** The service client: sends to the remote measurement service when connected. */
final class Oooooooo0o00 {
    final AppMeasurementManager appManager;
    OOoooooooooooooooooooo000 Ooooooooooooooooooooooooooooooo;
    ScreenInfo currentScreen;
    long lastSendTime;

    Oooooooo0o00(AppMeasurementManager appManager) {
        this.appManager = appManager;
    }

    /** Sends the conditional property with its metadata to the remote service. */
    void Oooooooooooooooooooooooooooooo0(OOoooooooooooooooooooo000 remoteService, zzaa property, zzp metadata) {
        remoteService.setConditionalUserProperty(property, metadata);
    }

    /** Notes the time of the last send. */
    void Ooooo() {
        lastSendTime = appManager.getClock().elapsedRealtime();
    }

    void onScreenChanged(ScreenInfo screen) {
        currentScreen = screen;
    }
}
