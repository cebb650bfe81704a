/*
 * Sends each logged event to all registered listeners. The listeners sit in a copy-on-write list,
 * so they can be added or removed while logEvent iterates. logEvent checks the scheduler's worker
 * thread first.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Logs events on the worker thread to the registered listeners. */
final class EventLogger extends MeasurementComponent {
    final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    EventLogger(AppMeasurementManager appManager) {
        super(appManager);
    }

    void logEvent(String origin, String name, long timestamp, Bundle params) {
        checkOnWorkerThread();
        for (EventListener listener : listeners) {
            listener.onEvent(origin, name, params);
        }
    }

    @Override
    protected boolean isCollectionDisabled() {
        // Returning false lets initialize mark the logger initialized.
        return false;
    }
}
