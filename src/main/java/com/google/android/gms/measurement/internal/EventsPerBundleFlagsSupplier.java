/*
 * Exposes EventsPerBundleFlags.value() through one shared ValueSupplier instance, built once in
 * the static initializer, so callers fetch the current value lazily through get.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.EventsPerBundleFlags;
import com.google.android.gms.internal.measurement.Flag;
import unnamed.ValueSupplier;

final class EventsPerBundleFlagsSupplier implements ValueSupplier
{
    static final ValueSupplier INSTANCE;
    
    static {
        INSTANCE = new EventsPerBundleFlagsSupplier();
    }
    
    private EventsPerBundleFlagsSupplier() {
    }
    
    @Override
    public final Object get() {
        Flag<Long> flag = FeatureFlags.longFlag;
        return EventsPerBundleFlags.value();
    }
}
