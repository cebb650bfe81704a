/*
 * Passes each event the measurement module reports on to the app's listener, handing over origin,
 * name and params in the same order.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.EventListener;

/** Hands the module's events to an app listener. */
public final class EventListenerWrapper {
    private final EventListener listener;

    EventListenerWrapper(EventListener listener) {
        this.listener = listener;
    }

    public void onEvent(String origin, String name, Bundle params, long timestamp) {
        listener.onEvent(origin, name, params);
    }
}
