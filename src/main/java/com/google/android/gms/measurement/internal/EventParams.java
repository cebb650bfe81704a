/*
 * Wraps an event's params bundle; the reference is stored as given.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/** An event's params. */
final class EventParams {
    final Bundle bundle;

    EventParams(Bundle params) {
        this.bundle = params;
    }
}
