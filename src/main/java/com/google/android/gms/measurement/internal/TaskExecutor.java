package com.google.android.gms.measurement.internal;

/** Runs a task between its before and after steps. */
interface TaskExecutor {
    /**
     * Task executors expect beforeRun, runTask and afterRun to be called in that order.
     */
    void beforeRun();

    void runTask(Runnable task);

    void afterRun();
}
