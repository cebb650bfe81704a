/*
 * Hooks a host provides for finishing a scheduled job with an optional reschedule, handling an
 * Intent, and stopping itself by start id.
 */
package com.google.android.gms.measurement.internal;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallbacks {
    void finishJob(JobParameters jobParameters, boolean needsReschedule);

    void handleIntent(Intent intent);

    boolean stopSelf(int startId);
}
