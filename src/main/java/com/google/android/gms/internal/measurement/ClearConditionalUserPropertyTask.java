/*
 * Queues a request that the measurement service clear a conditional user property, passing the
 * caller's params bundle through unchanged when the task runs.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class ClearConditionalUserPropertyTask extends SdkTask {
    private final Bundle params;

    ClearConditionalUserPropertyTask(AppMeasurementCore core, Bundle params) {
        super(core, true);
        this.params = params;
    }

    @Override
    void execute() throws RemoteException {
        service().clearConditionalUserProperty(params);
    }
}
