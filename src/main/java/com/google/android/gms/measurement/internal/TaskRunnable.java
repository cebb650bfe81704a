/*
 * Wraps a Runnable so that the executor's beforeRun and afterRun calls bracket it, with runTask
 * doing the work in between.
 */
package com.google.android.gms.measurement.internal;

final class TaskRunnable implements Runnable {
    final TaskExecutor executor;
    final Runnable runnable;

    TaskRunnable(TaskHost taskHost, TaskExecutor taskExecutor, Runnable runnable) {
        this.executor = taskExecutor;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // The three calls run strictly in order. Because there is no finally block, an exception
        // thrown from runTask means afterRun is never reached.
        this.executor.beforeRun();
        this.executor.runTask(this.runnable);
        this.executor.afterRun();
    }
}
