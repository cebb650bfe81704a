/*
 * A queued task that sends the user id to the measurement service, stamped with the task's
 * creation time.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class SetUserIdTask extends SdkTask {
    private final String userId;

    SetUserIdTask(AppMeasurementCore core, String userId) {
        super(core, true);
        this.userId = userId;
    }

    @Override
    void execute() throws RemoteException {
        service().setUserId(userId, timestamp);
    }
}
