/*
 * A singleton supplier. get reads FeatureFlags.longFlag, which loads that class and creates its
 * flags, and then returns ConfigFlags.value().
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConfigFlags;
import com.google.android.gms.internal.measurement.Flag;
import unnamed.ValueSupplier;

final class ConfigFlagsSupplier implements ValueSupplier {
    static final ValueSupplier INSTANCE = new ConfigFlagsSupplier();

    private ConfigFlagsSupplier() {
    }

    @Override // com.google.android.gms.measurement.internal.ValueSupplier
    public final Object get() {
        // Reading the field loads the flag holder class.
        Flag<Long> flag = FeatureFlags.longFlag;
        // The returned value comes from ConfigFlags, not from the flag read above.
        return ConfigFlags.value();
    }
}
