package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.EngagementFlags;
import com.google.android.gms.internal.measurement.Flag;
import unnamed.ValueSupplier;

/**
 * Singleton supplier returning the EngagementFlags long value, read only after the flag holder
 * class is loaded.
 */
final class LongFlagSupplier7 implements ValueSupplier {
    static final ValueSupplier INSTANCE = new LongFlagSupplier7();

    private LongFlagSupplier7() {
    }

    @Override // com.google.android.gms.measurement.internal.ValueSupplier
    public final Object get() {
        // Reading the field loads the flag holder class.
        Flag<Long> flag = FeatureFlags.longFlag;
        return EngagementFlags.value();
    }
}
