/*
 * Queues a request for a new event id; the service answers into the caller's ResultHolder instead
 * of returning the id.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class GenerateEventIdTask extends SdkTask {
    private final ResultHolder result;

    GenerateEventIdTask(AppMeasurementCore core, ResultHolder result) {
        super(core, true);
        this.result = result;
    }

    @Override
    void execute() throws RemoteException {
        service().generateEventId(result);
    }
}
