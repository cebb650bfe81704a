/*
 * Queues a query for user properties by origin and name, passing the includeInternal flag through
 * unchanged; the answer comes back through the given ResultHolder.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class GetUserPropertiesTask extends SdkTask {
    private final String origin;
    private final String name;
    private final boolean includeInternal;
    private final ResultHolder result;

    GetUserPropertiesTask(AppMeasurementCore core, String origin, String name, boolean includeInternal, ResultHolder result) {
        super(core, true);
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
        this.result = result;
    }

    @Override
    void execute() throws RemoteException {
        service().getUserProperties(origin, name, includeInternal, result);
    }
}
