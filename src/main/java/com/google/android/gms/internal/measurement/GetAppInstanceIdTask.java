/*
 * Queues a request for the app instance id, which the service delivers through the ResultHolder
 * given at construction.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class GetAppInstanceIdTask extends SdkTask {
    private final ResultHolder result;

    GetAppInstanceIdTask(AppMeasurementCore core, ResultHolder result) {
        super(core, true);
        this.result = result;
    }

    @Override
    void execute() throws RemoteException {
        service().getAppInstanceId(result);
    }
}
