/*
 * Queues a request for the current screen name; the measurement service answers through the
 * ResultHolder passed to the constructor.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class GetCurrentScreenNameTask extends SdkTask {
    private final ResultHolder result;

    GetCurrentScreenNameTask(AppMeasurementCore core, ResultHolder result) {
        super(core, true);
        this.result = result;
    }

    @Override
    void execute() throws RemoteException {
        service().getCurrentScreenName(result);
    }
}
