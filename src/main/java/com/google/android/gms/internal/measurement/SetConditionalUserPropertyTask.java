/*
 * A queued task that forwards a conditional user property's name, origin and params bundle to the
 * measurement service, together with the time the task was created.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class SetConditionalUserPropertyTask extends SdkTask {
    private final String name;
    private final String origin;
    private final Bundle params;

    SetConditionalUserPropertyTask(AppMeasurementCore core, String name, String origin, Bundle params) {
        super(core, true);
        this.name = name;
        this.origin = origin;
        this.params = params;
    }

    @Override
    void execute() throws RemoteException {
        service().setConditionalUserProperty(name, origin, params, timestamp);
    }
}
