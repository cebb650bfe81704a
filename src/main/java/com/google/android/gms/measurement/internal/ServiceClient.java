package com.google.android.gms.measurement.internal;

/** The service client: sends to the remote measurement service when connected. */
final class ServiceClient {
    final AppMeasurementManager appManager;
    /**
     * Null when not connected. Senders must check it and discard rather than call through it.
     */
    RemoteMeasurementService remoteService;
    ScreenInfo currentScreen;
    long lastSendTime;

    ServiceClient(AppMeasurementManager appManager) {
        this.appManager = appManager;
    }

    /** Sends the conditional property with its metadata to the remote service. */
    void sendConditionalUserProperty(RemoteMeasurementService remoteService, ConditionalUserProperty property, PropertyMetadata metadata) {
        remoteService.setConditionalUserProperty(property, metadata);
    }

    /** Notes the time of the last send. */
    void updateLastSendTime() {
        lastSendTime = appManager.getClock().elapsedRealtime();
    }

    void onScreenChanged(ScreenInfo screen) {
        // Only records the screen; nothing is sent.
        currentScreen = screen;
    }
}
