/*
 * A two-way read-only iterator over the wrapped StringListBase that starts at a given index.
 * Movement and index queries pass through, while remove, set and add each throw
 * UnsupportedOperationException.
 */
package com.google.android.gms.internal.measurement;

import java.util.ListIterator;

/** List iterator over an unmodifiable list's strings; refuses every change. */
final class UnmodifiableStringListIterator implements ListIterator<String> {
    private final ListIterator<String> iterator;

    UnmodifiableStringListIterator(UnmodifiableRawStringList list, int index) {
        // The index follows listIterator's range of 0 to size inclusive, and a value outside it
        // throws IndexOutOfBoundsException. For a list of 3, index 3 starts at the end, so hasNext
        // is false and previous returns the third string.
        this.iterator = ((StringListBase) list.delegate).listIterator(index);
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
    public boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public String previous() {
        return iterator.previous();
    }

    @Override
    public int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(String element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(String element) {
        throw new UnsupportedOperationException();
    }
}
