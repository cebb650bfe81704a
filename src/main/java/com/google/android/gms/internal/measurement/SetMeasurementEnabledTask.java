/*
 * A queued task that switches measurement on or off in the service, stamped with the time the task
 * was created.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class SetMeasurementEnabledTask extends SdkTask {
    private final boolean enabled;

    SetMeasurementEnabledTask(AppMeasurementCore core, boolean enabled) {
        super(core, true);
        this.enabled = enabled;
    }

    @Override
    void execute() throws RemoteException {
        service().setMeasurementEnabled(enabled, timestamp);
    }
}
