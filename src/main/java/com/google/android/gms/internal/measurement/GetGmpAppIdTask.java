/*
 * Queues a request for the app id, which the measurement service delivers through the caller's
 * ResultHolder when the task runs.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class GetGmpAppIdTask extends SdkTask {
    private final ResultHolder result;

    GetGmpAppIdTask(AppMeasurementCore core, ResultHolder result) {
        super(core, true);
        this.result = result;
    }

    @Override
    void execute() throws RemoteException {
        service().getGmpAppId(result);
    }
}
