package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.Oooooooooc;

/**
 * Singleton flag source returning the fetched value unchanged.
 */
final class Ooooooooooooooooooo00 implements OOooooooooooooooooooooooooooo000
{
    /**
     * Shared single instance; the constructor is private so no others exist.
     */
    static final OOooooooooooooooooooooooooooo000 Oooooooooooooooooooooooooooooooooo;
    
    static {
        Oooooooooooooooooooooooooooooooooo = new Ooooooooooooooooooo00();
    }
    
    private Ooooooooooooooooooo00() {
    }
    
    @Override
    public final Object Oooooooooooooooooooooooooooooooooo() {
        OOooooooooooooooooooooooooo000<Long> flag = OOooooooooooooooooooooooo000.Ooooooooooooooooooooooooooooooooo;
        return Oooooooooc.Ooooooooooooooooooooooooooooooooo();
    }
}
