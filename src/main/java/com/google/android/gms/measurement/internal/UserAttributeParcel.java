/*
 * Holds one user attribute for writing into a Parcel; the writing itself is done by
 * UserAttributeParcelCreator.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** A user attribute as a SafeParcel; a float value is kept as the double value. */
public final class UserAttributeParcel extends AbstractSafeParcelable {
    /**
     * The static CREATOR field is the one Android's Parcelable reading looks up.
     */
    public static final UserAttributeParcelCreator CREATOR = new UserAttributeParcelCreator();
    final int versionCode;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final String stringValue;
    public final String origin;
    public final Double doubleValue;

    UserAttributeParcel(int versionCode, String name, long timestamp, Long longValue, Float floatValue,
            String stringValue, String origin, Double doubleValue) {
        this.versionCode = versionCode;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        this.stringValue = stringValue;
        this.origin = origin;
        // A non-null float wins over the double argument and is widened, so 1.5f becomes 1.5 but
        // 0.1f becomes 0.10000000149011612; with a null float the double is kept as given, null
        // included.
        this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : doubleValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        UserAttributeParcelCreator.writeToParcel(this, parcel, flags);
    }
}
