/*
 * Queues a call that has the measurement service clear user properties under the given name when
 * the task runs.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class ClearUserPropertiesTask extends SdkTask {
    private final String name;

    ClearUserPropertiesTask(AppMeasurementCore core, String name) {
        super(core, true);
        this.name = name;
    }

    @Override
    void execute() throws RemoteException {
        service().clearUserProperties(name);
    }
}
