package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.Ooooooooooooooooooc;
import com.google.android.gms.internal.measurement.Flag;
import unnamed.ValueSupplier;

/**
 * Singleton flag source returning the fetched value narrowed to int.
 */
final class Ooooooooooooooooooo0 implements ValueSupplier
{
    static final ValueSupplier Oooooooooooooooooooooooooooooooooo;
    
    static {
        Oooooooooooooooooooooooooooooooooo = new Ooooooooooooooooooo0();
    }
    
    private Ooooooooooooooooooo0() {
    }
    
    @Override
    public final Object get() {
        Flag<Long> flag = FeatureFlags.longFlag;
        // The long is cast to int, so values outside int range wrap.
        return (int)Ooooooooooooooooooc.Ooooooooooooooooooooooooooooooo();
    }
}
