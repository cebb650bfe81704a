/*
 * Queues a request for the last app instance id; the answer arrives through the ResultHolder
 * handed in at construction.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class GetLastAppInstanceIdTask extends SdkTask {
    private final ResultHolder result;

    GetLastAppInstanceIdTask(AppMeasurementCore core, ResultHolder result) {
        super(core, true);
        this.result = result;
    }

    @Override
    void execute() throws RemoteException {
        service().getLastAppInstanceId(result);
    }
}
