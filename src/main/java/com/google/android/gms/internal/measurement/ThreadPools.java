/*
 * A singleton that builds fixed-size executors, each with an unbounded task queue.
 */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Makes the executors of the measurement SDK. */
final class ThreadPools {
    private static final ThreadPools INSTANCE = new ThreadPools();

    static ThreadPools getInstance() {
        return INSTANCE;
    }

    ExecutorService newExecutor(ThreadFactory threadFactory, int threads) {
        // Core and maximum size are both set to threads. With the unbounded LinkedBlockingQueue,
        // extra tasks wait in the queue instead of adding threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), threadFactory);
        // Lets even core threads end after 60 idle seconds, so an unused pool holds no threads;
        // new tasks start them again.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
