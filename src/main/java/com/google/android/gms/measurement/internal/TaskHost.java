package com.google.android.gms.measurement.internal;

/** The host a task runs for. */
interface TaskHost {
}
