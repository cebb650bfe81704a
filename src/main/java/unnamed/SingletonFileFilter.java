/*
 * Accepts a file name only when CacheFileMatcher.mayBeCacheFile approves that directory and name.
 * The filter has no state, so getInstance hands out one shared instance.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class SingletonFileFilter implements FilenameFilter {

    private static final SingletonFileFilter instance = new SingletonFileFilter();

    private SingletonFileFilter() {
    }

    public static FilenameFilter getInstance() {
        return instance;
    }

    @Override
    public boolean accept(File dir, String name) {
        return CacheFileMatcher.mayBeCacheFile(dir, name);
    }
}
