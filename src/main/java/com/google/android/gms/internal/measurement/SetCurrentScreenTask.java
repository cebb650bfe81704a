/*
 * A queued task that reports the current screen, with its name and class, to the measurement
 * service, stamped with the task's creation time.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class SetCurrentScreenTask extends SdkTask {
    private final Activity activity;
    private final String screenName;
    private final String screenClass;

    SetCurrentScreenTask(AppMeasurementCore core, Activity activity, String screenName, String screenClass) {
        super(core, true);
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    void execute() throws RemoteException {
        // The activity is wrapped with ObjectWrapper.wrap before it is handed to the service. The
        // two names go as they are.
        service().setCurrentScreen(ObjectWrapper.wrap(activity), screenName, screenClass, timestamp);
    }
}
