/*
 * Exposes AudienceFlags.value() as a ValueSupplier, first reading FeatureFlags.longFlag so that
 * holder class is loaded before the value is fetched.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.AudienceFlags;
import com.google.android.gms.internal.measurement.Flag;
import unnamed.ValueSupplier;

final class AudienceFlagsSupplier implements ValueSupplier {
    /**
     * Sole instance, since the private constructor makes callers share this one object.
     */
    static final ValueSupplier INSTANCE = new AudienceFlagsSupplier();

    private AudienceFlagsSupplier() {
    }

    @Override // com.google.android.gms.measurement.internal.ValueSupplier
    public final Object get() {
        // Reading the field loads the flag holder class.
        Flag<Long> flag = FeatureFlags.longFlag;
        return AudienceFlags.value();
    }
}
