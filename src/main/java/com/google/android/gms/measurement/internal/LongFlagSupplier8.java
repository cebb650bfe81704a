package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.MeasurementFlags;

/**
 * Singleton supplier returning the MeasurementFlags delay, read only after the flag holder class
 * is loaded.
 */
final class LongFlagSupplier8 implements ValueSupplier {
    static final ValueSupplier INSTANCE = new LongFlagSupplier8();

    private LongFlagSupplier8() {
    }

    @Override // com.google.android.gms.measurement.internal.ValueSupplier
    public final Object get() {
        // Reading the field loads the flag holder class.
        Flag<Long> flag = Flags.longFlag;
        return MeasurementFlags.delay();
    }
}
