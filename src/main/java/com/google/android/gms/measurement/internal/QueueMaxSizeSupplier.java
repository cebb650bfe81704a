/*
 * Same shape as the other flag suppliers here: get reads FeatureFlags.longFlag to force its class
 * to load, then returns QueueFlags.maxSize().
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.QueueFlags;
import com.google.android.gms.internal.measurement.Flag;
import unnamed.ValueSupplier;

final class QueueMaxSizeSupplier implements ValueSupplier {
    /**
     * Only instance, because the constructor is private and no other can be made.
     */
    static final ValueSupplier INSTANCE = new QueueMaxSizeSupplier();

    private QueueMaxSizeSupplier() {
    }

    @Override // com.google.android.gms.measurement.internal.ValueSupplier
    public final Object get() {
        // Reading the field loads the flag holder class.
        Flag<Long> flag = FeatureFlags.longFlag;
        return QueueFlags.maxSize();
    }
}
