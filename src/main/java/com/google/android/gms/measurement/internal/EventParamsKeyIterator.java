/*
 * A read-only iterator over the keys of an EventParams bundle, taken from its keySet when the
 * iterator is built; remove always throws.
 */
package com.google.android.gms.measurement.internal;

import java.util.Iterator;

final class EventParamsKeyIterator implements Iterator<String> {
    final EventParams params;
    final Iterator<String> keys;

    EventParamsKeyIterator(final EventParams params) {
        this.params = params;
        // A null bundle makes this constructor throw NullPointerException.
        this.keys = this.params.bundle.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final String next() {
        return this.keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
