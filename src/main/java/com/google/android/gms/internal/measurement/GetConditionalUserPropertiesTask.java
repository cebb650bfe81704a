/*
 * Queues a lookup of conditional user properties by name and origin; the service places the answer
 * in the supplied ResultHolder, so execute itself returns nothing.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class GetConditionalUserPropertiesTask extends SdkTask {
    private final String name;
    private final String origin;
    private final ResultHolder result;

    GetConditionalUserPropertiesTask(AppMeasurementCore core, String name, String origin, ResultHolder result) {
        super(core, true);
        this.name = name;
        this.origin = origin;
        this.result = result;
    }

    @Override
    void execute() throws RemoteException {
        service().getConditionalUserProperties(name, origin, result);
    }
}
