/*
 * Queues an event log call for the measurement service, carrying the name, params, origin and the
 * two filter flags through unchanged.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class EventLogTask extends SdkTask {
    private final Long eventTimestamp;
    private final String origin;
    private final String name;
    private final Bundle params;
    private final boolean needMaxCountFilter;
    private final boolean secondaryFlag;

    EventLogTask(AppMeasurementCore core, Long eventTimestamp, String origin, String name, Bundle params, boolean needMaxCountFilter, boolean secondaryFlag) {
        super(core, true);
        this.eventTimestamp = eventTimestamp;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.needMaxCountFilter = needMaxCountFilter;
        this.secondaryFlag = secondaryFlag;
    }

    @Override
    void execute() throws RemoteException {
        // A null eventTimestamp falls back to the task's inherited timestamp; for example, null
        // sends timestamp, while 1234L sends 1234.
        service().logEvent(origin, name, params, needMaxCountFilter, secondaryFlag, eventTimestamp == null ? timestamp : eventTimestamp);
    }
}
