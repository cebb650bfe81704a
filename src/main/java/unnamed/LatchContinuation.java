package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * A continuation function bound to a CountDownLatch.
 */
final class LatchContinuation implements com.google.android.gms.tasks.Continuation {
    /**
     * The same latch instance is forwarded on every run of this continuation.
     */
    private final CountDownLatch latch;

    /**
     * Create LatchContinuation with latch
     * @param latch the latch passed on when the continuation runs
     */
    private LatchContinuation(CountDownLatch latch){
        this.latch = latch;
    }

    /**
     * Create a LatchContinuation with this factory method
     * @param latch CountDownLatch
     * @return a LatchContinuation
     */
    public static com.google.android.gms.tasks.Continuation create(CountDownLatch latch){
        // Returns the interface type so callers do not depend on this class.
        return new LatchContinuation(latch);
    }

    /**
     * Hands the latch and the finished task to {@link LatchWaiter}
     * @param task Task
     * @return result of {@linkplain LatchWaiter#onTaskFinished(CountDownLatch, com.google.android.gms.tasks.Task)}
     * @throws Exception if something goes wrong
     */
    @Override
    public Object then(com.google.android.gms.tasks.Task task)
            throws Exception {
        // Runs when the task completes, whether it succeeded or failed; any exception thrown from
        // LatchWaiter fails the continuation task.
        return LatchWaiter.onTaskFinished(latch, task);
    }
}
