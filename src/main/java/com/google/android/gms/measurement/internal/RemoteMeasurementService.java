package com.google.android.gms.measurement.internal;

/** The remote measurement service the service client sends to. */
interface RemoteMeasurementService {
    /**
     * The property may be null when the sender was told to omit it.
     */
    void setConditionalUserProperty(ConditionalUserProperty property, PropertyMetadata metadata);
}
