/*
 * Writes an event into a parcel in the SafeParcel layout, one numbered field per value, so that
 * EventParcelCreator can read it back by those numbers.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** An event as a SafeParcel, fields 1 to 8 in the order EventParcelCreator reads them. */
public final class EventParcel extends AbstractSafeParcelable {
    public static final EventParcelCreator CREATOR = new EventParcelCreator();
    public final long id;
    public final long timestamp;
    public final boolean flag;
    public final String origin;
    public final String name;
    public final String extra;
    public final Bundle params;
    public final String tag;

    public EventParcel(long id, long timestamp, boolean flag, String origin, String name, String extra, Bundle params, String tag) {
        this.id = id;
        this.timestamp = timestamp;
        this.flag = flag;
        this.origin = origin;
        this.name = name;
        this.extra = extra;
        this.params = params;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves the size header and finishObjectHeader fills it in after the
        // eight fields, so every write must sit between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, id);
        SafeParcelWriter.writeLong(parcel, 2, timestamp);
        SafeParcelWriter.writeBoolean(parcel, 3, flag);
        // Field ids 4 to 8 must match what the creator expects; with false as the last argument, a
        // null string or bundle is left out instead of being written as null.
        SafeParcelWriter.writeString(parcel, 4, origin, false);
        SafeParcelWriter.writeString(parcel, 5, name, false);
        SafeParcelWriter.writeString(parcel, 6, extra, false);
        SafeParcelWriter.writeBundle(parcel, 7, params, false);
        SafeParcelWriter.writeString(parcel, 8, tag, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
