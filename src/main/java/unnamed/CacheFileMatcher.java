package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The junk name test behind DelegatingFileFilter (generic) and SingletonFileFilter (aggressive).
 * Names are compared in lower case.
 */
final class CacheFileMatcher {

    private static final Set<String> DIRS = new HashSet<>(Arrays.asList(
            "cache", ".cache", ".thumbnails"));
    private static final String[] SUFFIXES = {".tmp", ".temp", ".log", ".cache"};
    private static final Set<String> NAMES = new HashSet<>(Arrays.asList(
            "thumbs.db"));
    private static final String[] PREFIXES = {".thumbdata"};

    private static final Set<String> WIDER_DIRS = new HashSet<>(Arrays.asList(
            "temp", "tmp", ".tmp", "log", "logs", ".logs", "thumbnails", ".thumb", "lost.dir"));
    private static final String[] WIDER_SUFFIXES = {".bak", ".old", ".dmp", ".trace"};
    private static final Set<String> WIDER_NAMES = new HashSet<>(Arrays.asList(
            ".ds_store", "desktop.ini"));

    private CacheFileMatcher() {
    }

    /**
     * Generic test: cache, temporary, log and thumbnail files, and anything below a cache or
     * thumbnail folder.
     */
    static boolean matches(File dir, String name) {
        return test(dir, name, DIRS, SUFFIXES, NAMES, PREFIXES);
    }

    /**
     * Aggressive test: everything matches() accepts plus a wider set of folders and names.
     */
    static boolean mayBeCacheFile(File dir, String name) {
        // The wider test has no prefixes; only the generic test checks ".thumbdata".
        return matches(dir, name)
                || test(dir, name, WIDER_DIRS, WIDER_SUFFIXES, WIDER_NAMES, new String[0]);
    }

    /**
     * Folder names are checked for every ancestor of the file up to, not including, the external
     * storage root.
     */
    private static boolean test(File dir, String name, Set<String> dirs, String[] suffixes,
                                Set<String> names, String[] prefixes) {
        // Locale.ROOT keeps the lower-casing independent of the device language.
        String lower = name.toLowerCase(Locale.ROOT);
        if (names.contains(lower)) {
            return true;
        }
        // ".cache" is both a suffix and a folder name, so "x.cache" matches by its name alone.
        for (String suffix : suffixes) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        for (String prefix : prefixes) {
            if (lower.startsWith(prefix)) {
                return true;
            }
        }
        // File.equals compares paths as written, so dir must use the same path form as this root
        // for the walk to stop there.
        File root = Environment.getExternalStorageDirectory();
        // The walk stops at the storage root or when getParentFile gives null. So a path outside
        // external storage is checked all the way to the filesystem root.
        for (File d = dir; d != null && !d.equals(root); d = d.getParentFile()) {
            if (dirs.contains(d.getName().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
