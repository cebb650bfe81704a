package com.google.android.gms.measurement.internal;

import java.util.Iterator;

/**
 * Read-only iterator over the keys of the wrapped object's map.
 */
final class Ooooooooooooooooooo implements Iterator<String> {
    final zzaq Oooooooooooooooooooooooooooooooo;
    final Iterator<String> Ooooooooooooooooooooooooooooooooo;

    Ooooooooooooooooooo(final zzaq params) {
        this.Oooooooooooooooooooooooooooooooo = params;
        this.Ooooooooooooooooooooooooooooooooo = this.Oooooooooooooooooooooooooooooooo.Ooooooooooooooooooooooooooooooooo.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.Ooooooooooooooooooooooooooooooooo.hasNext();
    }

    @Override
    public final String next() {
        return this.Ooooooooooooooooooooooooooooooooo.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
