/*
 * A ProtoList of Long values that adds a primitive long getter by index and a capacity-taking
 * method returning another LongList.
 */
package com.google.android.gms.internal.measurement;

public interface LongList extends ProtoList<Long> {
    long getLong(int index);

    LongList withCapacity(int capacity);
}
