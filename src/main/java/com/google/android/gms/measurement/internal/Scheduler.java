/*
 * Runs posted tasks one at a time, in post order, on a single daemon thread named
 * measurement-worker, and lets callers check that they are on it.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The measurement worker thread. */
final class Scheduler {
    /**
     * Set by the thread factory when the executor makes its thread, so it stays null until the
     * first post; volatile so checks on other threads see it.
     */
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        worker = new Thread(runnable, "measurement-worker");
        worker.setDaemon(true);
        return worker;
    });

    void post(Runnable runnable) {
        executor.execute(runnable);
    }

    void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
