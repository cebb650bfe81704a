/*
 * A read-only iterator over the strings of the list wrapped by an UnmodifiableRawStringList.
 * hasNext and next pass through, and remove throws.
 */
package com.google.android.gms.internal.measurement;

import java.util.Iterator;

/** Iterates the strings of an unmodifiable list and refuses remove. */
final class UnmodifiableStringIterator implements Iterator<String> {
    private final Iterator<String> iterator;

    UnmodifiableStringIterator(UnmodifiableRawStringList list) {
        // The cast requires the delegate to be a StringListBase. Strings come through its get, so
        // byte elements arrive already decoded.
        this.iterator = ((StringListBase) list.delegate).iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public String next() {
        return iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
