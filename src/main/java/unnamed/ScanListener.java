package unnamed;

import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.MainActivity;

/**
 * Decides whether a file found by the scan is junk under the enabled options.
 */
public class ScanListener {
    public CleanOptions options;
    private MainActivity activity;

    public ScanListener(MainActivity activity, CleanOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /**
     * generic: cache, temporary, log and thumbnail files and the contents of cache folders;
     * aggressive: the wider name set of CacheFileMatcher.mayBeCacheFile; corpse: files under
     * Android/data/&lt;pkg&gt; or Android/obb/&lt;pkg&gt; of a package that is not installed;
     * apk: loose .apk files.
     */
    public boolean isJunk(File file) {
        // Filters get the parent directory and bare name separately, as a FilenameFilter-style
        // accept does.
        File dir = file.getParentFile();
        String name = file.getName();
        // The first enabled check that accepts wins and later checks are skipped, so reordering
        // changes only the work done, not the result.
        if (options.generic && DelegatingFileFilter.getInstance().accept(dir, name)) {
            return true;
        }
        if (options.aggressive && SingletonFileFilter.getInstance().accept(dir, name)) {
            return true;
        }
        if (options.corpse && isCorpse(file)) {
            return true;
        }
        // Locale.ROOT keeps lower-casing independent of the device language, so "A.APK" matches
        // everywhere.
        return options.apk && name.toLowerCase(Locale.ROOT).endsWith(".apk");
    }

    /**
     * The path is taken relative to external storage, so "Android/data/com.example/files/a.txt"
     * names package com.example.
     */
    private boolean isCorpse(File file) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        // Precondition: the file lies under external storage; a path shorter than root makes
        // substring throw StringIndexOutOfBoundsException.
        String[] parts = file.getAbsolutePath().substring(root.length()).split(File.separator);
        // Android / data|obb / <pkg> / at least one more name below the package folder
        if (parts.length < 4 || !parts[0].equals("Android")
                || !(parts[1].equals("data") || parts[1].equals("obb"))) {
            return false;
        }
        try {
            // Flags 0 ask for no extra data; only the throw for an unknown package matters.
            activity.getPackageManager().getPackageInfo(parts[2], 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            // No package of that name is installed, so its leftover folder counts as junk.
            return true;
        }
    }
}
