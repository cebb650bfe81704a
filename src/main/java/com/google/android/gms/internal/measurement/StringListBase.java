/*
 * A string list that stores raw elements, so byte sequences stay undecoded until they are read.
 * get converts them to strings, while getRaw, asRawList and the unmodifiable view expose what is
 * stored. The shown add accepts only ByteSequence elements.
 */
package com.google.android.gms.internal.measurement;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/** A string list keeping each element raw; byte sequences read as UTF-8 strings. */
public class StringListBase extends AbstractList<String> implements RandomAccess, RawStringList {
    private final List<Object> elements = new ArrayList<>();

    @Override
    public String get(int index) {
        Object element = elements.get(index);
        // Anything that is not a ByteSequence is cast to String. A byte element is decoded as
        // UTF-8 on each read and stays a ByteSequence in storage.
        return element instanceof ByteSequence ? ((ByteSequence) element).toStringUtf8() : (String) element;
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(ByteSequence element) {
        elements.add(element);
        // Bumping modCount lets AbstractList's iterators fail fast if the list grows during
        // iteration.
        modCount++;
    }

    @Override
    public Object getRaw(int index) {
        return elements.get(index);
    }

    @Override
    public List<?> asRawList() {
        // A read-only view of the backing list: callers see later additions but cannot change the
        // list through it.
        return Collections.unmodifiableList(elements);
    }

    @Override
    public RawStringList getUnmodifiableView() {
        return new UnmodifiableRawStringList(this);
    }
}
