package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.Ooooooooooooooooooc;

/**
 * Singleton flag source returning the fetched value narrowed to int.
 */
final class Ooooooooooooooooooo0 implements OOooooooooooooooooooooooooooo000
{
    static final OOooooooooooooooooooooooooooo000 Oooooooooooooooooooooooooooooooooo;
    
    static {
        Oooooooooooooooooooooooooooooooooo = new Ooooooooooooooooooo0();
    }
    
    private Ooooooooooooooooooo0() {
    }
    
    @Override
    public final Object Oooooooooooooooooooooooooooooooooo() {
        OOooooooooooooooooooooooooo000<Long> flag = OOooooooooooooooooooooooo000.Ooooooooooooooooooooooooooooooooo;
        // The long is cast to int, so values outside int range wrap.
        return (int)Ooooooooooooooooooc.Ooooooooooooooooooooooooooooooo();
    }
}
