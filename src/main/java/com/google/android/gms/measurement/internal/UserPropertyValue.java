/*
 * Immutable record of one user property belonging to an app: its origin, name, timestamp and
 * value.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;

final class UserPropertyValue {
    final String appId;
    final String origin;
    final String name;
    final long timestamp;
    final Object value;

    UserPropertyValue(String appId, String origin, String name, long timestamp, Object value) {
        // Construction fails if appId or name is null or empty, or if value is null. origin is not
        // checked and may be null.
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotNull(value);
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
