/*
 * A queued task that registers the wrapped event listener with the measurement service when the
 * executor runs it, passing true as logErrors to the base task.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class RegisterListenerTask extends SdkTask {
    private final EventListenerWrapper listener;

    RegisterListenerTask(AppMeasurementCore core, EventListenerWrapper listener) {
        super(core, true);
        this.listener = listener;
    }

    @Override
    void execute() throws RemoteException {
        service().registerOnMeasurementEventListener(listener);
    }
}
