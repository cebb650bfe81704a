/*
 * Queues a query for the maximum number of user properties for an origin; the service writes the
 * answer into the caller's ResultHolder.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class GetMaxUserPropertiesTask extends SdkTask {
    private final String origin;
    private final ResultHolder result;

    GetMaxUserPropertiesTask(AppMeasurementCore core, String origin, ResultHolder result) {
        super(core, true);
        this.origin = origin;
        this.result = result;
    }

    @Override
    void execute() throws RemoteException {
        service().getMaxUserProperties(origin, result);
    }
}
