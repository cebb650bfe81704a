package com.google.android.gms.measurement.internal;

/** The remote measurement service the service client sends to. */
interface OOoooooooooooooooooooo000 {
    void setConditionalUserProperty(zzaa property, zzp metadata);
}
