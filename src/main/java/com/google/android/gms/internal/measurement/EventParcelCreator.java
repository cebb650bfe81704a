/*
 * Rebuilds an EventParcel from a safe-parcel. It reads the object header for the end position,
 * then walks field headers until that position, dispatching on field ids 1 to 8. Unknown ids are
 * skipped, and the reader must finish exactly at the end. Fields missing from the parcel keep the
 * defaults 0, false or null.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long field2 = 0;
        Bundle bundle = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field8 = null;
        long field1 = 0;
        boolean field3 = false;
        // If the same id appears twice, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping unknown ids lets parcels that carry extra fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails when the reads did not stop exactly at the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 8 in order, with the bundle from id 7 before the string
        // from id 8.
        return new EventParcel(field1, field2, field3, field4, field5, field6, bundle, field8);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EventParcel[size];
    }
}
