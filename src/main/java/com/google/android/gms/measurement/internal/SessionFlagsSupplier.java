/*
 * Lets callers obtain SessionFlags.value() through the ValueSupplier interface. get reads
 * FeatureFlags.longFlag beforehand so its holder class is loaded first.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.SessionFlags;
import com.google.android.gms.internal.measurement.Flag;
import unnamed.ValueSupplier;

final class SessionFlagsSupplier implements ValueSupplier {
    /**
     * Shared, stateless and the only instance.
     */
    static final ValueSupplier INSTANCE = new SessionFlagsSupplier();

    private SessionFlagsSupplier() {
    }

    @Override // com.google.android.gms.measurement.internal.ValueSupplier
    public final Object get() {
        // Reading the field loads the flag holder class.
        Flag<Long> flag = FeatureFlags.longFlag;
        return SessionFlags.value();
    }
}
