/*
 * Supplies UploadFlags.value() on demand through ValueSupplier.get, after a FeatureFlags.longFlag
 * read initializes that class. No state is kept between calls.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.UploadFlags;
import com.google.android.gms.internal.measurement.Flag;
import unnamed.ValueSupplier;

final class UploadFlagsSupplier implements ValueSupplier {
    /**
     * Single instance shared by all callers.
     */
    static final ValueSupplier INSTANCE = new UploadFlagsSupplier();

    private UploadFlagsSupplier() {
    }

    @Override // com.google.android.gms.measurement.internal.ValueSupplier
    public final Object get() {
        // Reading the field loads the flag holder class.
        Flag<Long> flag = FeatureFlags.longFlag;
        return UploadFlags.value();
    }
}
