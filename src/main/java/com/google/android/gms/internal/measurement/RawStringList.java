package com.google.android.gms.internal.measurement;

import java.util.List;

/** A string list whose elements are kept raw, as strings or byte sequences. */
public interface RawStringList {
    /**
     * Returns the element as stored, a String or a ByteSequence, with no conversion.
     */
    Object getRaw(int index);

    List<?> asRawList();

    void add(ByteSequence element);

    RawStringList getUnmodifiableView();

    int size();
}
