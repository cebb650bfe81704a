/*
 * Supplies one shared ThreadFactory instance, created when the class loads, that hands each
 * Runnable to CleanerModule.createThread and returns that thread as it is.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/** ThreadFactory that delegates thread creation to CleanerModule. */
public final class BackgroundThreadFactory implements ThreadFactory {

    private static final BackgroundThreadFactory INSTANCE = new BackgroundThreadFactory();

    private BackgroundThreadFactory() {}

    public static ThreadFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return CleanerModule.createThread(runnable);
    }
}
