/*
 * Loads the measurement module and initializes it with the app context and the given origin, name
 * and bundle.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class InitTask extends SdkTask {
    private final String origin;
    private final String name;
    private final Context context;
    private final Bundle bundle;

    InitTask(AppMeasurementCore core, String origin, String name, Context context, Bundle bundle) {
        super(core, true);
        this.origin = origin;
        this.name = name;
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    void execute() throws RemoteException {
        // Stores the delegate on core before initializing it so that later tasks can reach it; a
        // null result stops here and leaves the service unset.
        core.measurementService = core.loadDelegate(context, true);
        if (core.measurementService == null) {
            return;
        }
        core.measurementService.initialize(ObjectWrapper.wrap(context), origin, name, bundle, timestamp);
    }
}
