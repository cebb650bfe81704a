/*
 * Supplies MeasurementFlags.delay() lazily: nothing is read until get runs, and get first touches
 * FeatureFlags.longFlag to initialize its class.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.MeasurementFlags;
import com.google.android.gms.internal.measurement.Flag;
import unnamed.ValueSupplier;

final class DelaySupplier implements ValueSupplier {
    /**
     * Single shared instance, since the class keeps no state and one object serves every caller.
     */
    static final ValueSupplier INSTANCE = new DelaySupplier();

    private DelaySupplier() {
    }

    @Override // com.google.android.gms.measurement.internal.ValueSupplier
    public final Object get() {
        // Reading the field loads the flag holder class.
        Flag<Long> flag = FeatureFlags.longFlag;
        return MeasurementFlags.delay();
    }
}
