package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the engine's worker threads.
 */
final class CleanerModule {

    private static final AtomicInteger count = new AtomicInteger();

    private CleanerModule() {
    }

    /**
     * Named "cleaner-worker-N"; daemon, so they do not keep a host JVM alive.
     */
    static Thread createThread(Runnable r) {
        // incrementAndGet numbers start at 1 and stay unique when several threads create workers
        // at once.
        Thread thread = new Thread(r, "cleaner-worker-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
