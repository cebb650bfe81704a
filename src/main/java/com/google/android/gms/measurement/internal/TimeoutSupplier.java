/*
 * Wraps MeasurementFlags.timeout() as a ValueSupplier: each get call reads FeatureFlags.longFlag
 * to load its class, then returns the timeout lookup.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.MeasurementFlags;
import com.google.android.gms.internal.measurement.Flag;
import unnamed.ValueSupplier;

final class TimeoutSupplier implements ValueSupplier {
    /**
     * Only instance, because the private constructor prevents more.
     */
    static final ValueSupplier INSTANCE = new TimeoutSupplier();

    private TimeoutSupplier() {
    }

    @Override // com.google.android.gms.measurement.internal.ValueSupplier
    public final Object get() {
        // Reading the field loads the flag holder class.
        Flag<Long> flag = FeatureFlags.longFlag;
        return MeasurementFlags.timeout();
    }
}
