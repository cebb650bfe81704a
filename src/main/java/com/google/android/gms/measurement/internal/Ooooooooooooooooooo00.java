package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.Oooooooooc;
import com.google.android.gms.internal.measurement.Flag;
import unnamed.ValueSupplier;

/**
 * Singleton flag source returning the fetched value unchanged.
 */
final class Ooooooooooooooooooo00 implements ValueSupplier
{
    /**
     * Shared single instance; the constructor is private so no others exist.
     */
    static final ValueSupplier Oooooooooooooooooooooooooooooooooo;
    
    static {
        Oooooooooooooooooooooooooooooooooo = new Ooooooooooooooooooo00();
    }
    
    private Ooooooooooooooooooo00() {
    }
    
    @Override
    public final Object get() {
        Flag<Long> flag = FeatureFlags.longFlag;
        return Oooooooooc.Ooooooooooooooooooooooooooooooooo();
    }
}
