/*
 * Exposes ExperimentFlags.value() through one shared ValueSupplier instance, built once in the
 * static initializer; get casts the value to int, so callers receive an Integer.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ExperimentFlags;
import com.google.android.gms.internal.measurement.Flag;
import unnamed.ValueSupplier;

final class ExperimentFlagsSupplier implements ValueSupplier
{
    static final ValueSupplier INSTANCE;
    
    static {
        INSTANCE = new ExperimentFlagsSupplier();
    }
    
    private ExperimentFlagsSupplier() {
    }
    
    @Override
    public final Object get() {
        Flag<Long> flag = FeatureFlags.longFlag;
        return (int)ExperimentFlags.value();
    }
}
