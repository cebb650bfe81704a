/*
 * A single shared FilenameFilter that hands every accept check, with its directory and name, to
 * CacheFileMatcher.matches and returns its answer unchanged.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class DelegatingFileFilter implements FilenameFilter {

    private static final DelegatingFileFilter INSTANCE = new DelegatingFileFilter();

    private DelegatingFileFilter() {}

    public static FilenameFilter getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean accept(File dir, String name) {
        return CacheFileMatcher.matches(dir, name);
    }

}
