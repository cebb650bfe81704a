/*
 * Converts UserAttributeParcel objects to and from the SafeParcel format carried in Android
 * Parcels. writeToParcel opens an object header, writes fields numbered 1 to 8 and then closes the
 * header so its length is filled in. createFromParcel reads the header's end offset, dispatches
 * each field by id until that offset, and builds a new UserAttributeParcel from whatever was
 * found. The field ids must match on both sides.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UserAttributeParcelCreator implements Parcelable.Creator {
    static void writeToParcel(UserAttributeParcel userAttributeParcel, Parcel parcel, int flags) {
        // beginObjectHeader returns the position where finishObjectHeader later patches in the
        // total length, so the two calls must pair with the same position.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, userAttributeParcel.versionCode);
        SafeParcelWriter.writeString(parcel, 2, userAttributeParcel.name, false);
        SafeParcelWriter.writeLong(parcel, 3, userAttributeParcel.timestamp);
        // With writeNull false, a null value is omitted rather than written, so the reader keeps
        // its default for that field. Field 5 below is always null and is therefore never present
        // in this output.
        SafeParcelWriter.writeLongObject(parcel, 4, userAttributeParcel.longValue, false);
        SafeParcelWriter.writeFloatObject(parcel, 5, null, false);
        SafeParcelWriter.writeString(parcel, 6, userAttributeParcel.stringValue, false);
        SafeParcelWriter.writeString(parcel, 7, userAttributeParcel.origin, false);
        SafeParcelWriter.writeDoubleObject(parcel, 8, userAttributeParcel.doubleValue, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader yields the end offset of this object's data, and the loop below
        // stops at that offset.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        Long longValue = null;
        Float floatValue = null;
        String stringValue = null;
        String origin = null;
        Double doubleValue = null;
        // Fields absent from the parcel keep these defaults: null for the object fields, and 0 for
        // versionCode and timestamp.
        int versionCode = 0;
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Each header packs a field id and a size, and the id chooses which local to fill. If
            // an id is repeated, the later value overwrites the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    longValue = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 5:
                    floatValue = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                case 6:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    origin = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    doubleValue = SafeParcelReader.readDoubleObject(parcel, header);
                    break;
                default:
                    // An unknown id is skipped using the size in its header, so a parcel that
                    // carries extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not land exactly on end, which catches truncated or overlong field
        // data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UserAttributeParcel(versionCode, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Used by the Parcelable framework to allocate a typed array of size elements, all of them
        // null.
        return new UserAttributeParcel[size];
    }
}
