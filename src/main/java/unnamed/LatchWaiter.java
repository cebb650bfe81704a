package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.CountDownLatch;

final class LatchWaiter {

    /**
     * Completes when both tasks have completed; fails if either fails.
     */
    static Task<Void> awaitAll(Task<Void> first, Task<Void> second) {
        // Either task failing fails the result, but only after both have completed.
        return Tasks.whenAll(first, second);
    }

    /**
     * Counts the latch down once for the finished task.
     */
    static Object onTaskFinished(CountDownLatch latch, Task task) {
        // Called once per finished task, so the latch reaches zero only after as many tasks as its
        // count have finished.
        latch.countDown();
        return null;
    }
}
