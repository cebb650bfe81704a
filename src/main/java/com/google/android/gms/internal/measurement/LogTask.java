/*
 * Queues a leveled log message with up to three arguments for the measurement service, wrapping
 * each argument so that any object can be passed.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class LogTask extends SdkTask {
    private final int level;
    private final String message;
    private final Object firstArg;
    private final Object secondArg;
    private final Object thirdArg;

    LogTask(AppMeasurementCore core, boolean logErrors, int level, String message, Object firstArg, Object secondArg, Object thirdArg) {
        // The other tasks pass true here, but this one passes the caller's logErrors value to
        // SdkTask.
        super(core, logErrors);
        this.level = level;
        this.message = message;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    void execute() throws RemoteException {
        service().logWithLevel(level, message, ObjectWrapper.wrap(firstArg), ObjectWrapper.wrap(secondArg),
                ObjectWrapper.wrap(thirdArg));
    }
}
