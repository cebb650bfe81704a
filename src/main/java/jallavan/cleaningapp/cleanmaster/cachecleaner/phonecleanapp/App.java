/*
 * Keeps the process-wide Context and a static cache of installed apps that are neither system apps
 * nor this app, and serves filtered, sorted views of that cache. loadApps fills installedApps from
 * the PackageManager. search filters the cache by name and sorts it, storing the list in
 * searchResults and the summed size in searchTotalSize. isUninstalled drops an entry once its
 * package is gone. All package queries go through getContext, so they need onCreate to have run
 * first.
 */
package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import unnamed.AppItem;
import unnamed.AppUtils;
import unnamed.FileScanPrefs;
import unnamed.PinyinUtil;
import unnamed.PrefKeys;

public class App extends Application {

    /**
     * Set in onCreate to this Application; getContext returns null before that.
     */
    private static Context context;

    public static List<File> cacheFiles = new ArrayList<>();

    public static long totalSize = 0;
    /**
     * Holds the list that search last returned, so callers can map list positions back to items.
     */
    public static List<AppItem> searchResults = new ArrayList<>();
    public static boolean appsLoaded = false;
    public static boolean largeFilesLoaded = false;
    public static boolean sortAscending = false;
    /**
     * Leaves the cache empty, so the next loadApps call queries the PackageManager again.
     */
    public static void clearApps() {
        installedApps = new ArrayList<>();

    }
    /**
     * Runs only while gaveReputationKey is false. It stores the launch time once, while the stored
     * value is still 0, and increments the use count until it reaches 200.
     */
    private void countLaunch() {
        if (!FileScanPrefs.getBoolean(PrefKeys.gaveReputationKey, false)) {
            if (0 == FileScanPrefs.getLong(PrefKeys.appStartTimeKey, 0)) {
                FileScanPrefs.setLong(PrefKeys.appStartTimeKey, System.currentTimeMillis());
            }
            int times = FileScanPrefs.getInt(PrefKeys.appUsedTimesKey, 0);

            if (times < 200) {
                FileScanPrefs.setInt(PrefKeys.appUsedTimesKey, times + 1);
            }
        }
    }
    public static List<AppItem> installedApps = new ArrayList<>();
    /**
     * Resets searchTotalSize on every call, so the total matches the returned items. An empty
     * query matches every app because contains("") is true, and a null query throws on
     * toLowerCase.
     */
    public static List<AppItem> search(final SortMode sortMode, String query) {

        searchTotalSize = 0;
        loadApps();
        List<AppItem> results = new ArrayList<>();
        for (AppItem app : installedApps) {

            if (app.appName.toLowerCase().contains(query.toLowerCase())) {
                results.add(app);
                searchTotalSize += app.cacheSize;
            }
        }

        // Default keeps the PackageManager order and Name sorts ascending by sortName. Size puts
        // the largest first and Date the oldest install first, and both break ties by sortName.
        // For example, b=5, a=9 and c=5 sorted by Size give a, b, c.
        if (sortMode != SortMode.Default) {
            Collections.sort(results, new Comparator<AppItem>() {
                @Override
                public int compare(AppItem first, AppItem second) {

                    switch (sortMode) {
                        case Name:
                            return first.sortName.compareTo(second.sortName);

                        case Size: {
                            long cacheSize = first.cacheSize;
                            long otherCacheSize = second.cacheSize;
                            if (cacheSize > otherCacheSize) {
                                return -1;
                            } else if (cacheSize == otherCacheSize) {
                                return first.sortName.compareTo(second.sortName);
                            } else {
                                return 1;
                            }
                        }

                        case Date: {
                            long lastModified = first.lastModified;
                            long otherLastModified = second.lastModified;
                            if (lastModified > otherLastModified) {
                                return 1;
                            } else if (lastModified == otherLastModified) {
                                return first.sortName.compareTo(second.sortName);
                            } else {
                                return -1;
                            }
                        }
                    }

                    return 0;
                }
            });
        }
        searchResults = results;


        return results;
    }
    public static long searchTotalSize = 0;

     /**
      * Fills the cache only while it is empty, so if no app passes the filters, every call queries
      * the PackageManager again.
      */
     public static void loadApps() {
        if (installedApps.size() == 0) {


            List<AppItem> apps = new ArrayList<>();

            List<PackageInfo> installedPackages = getContext().getPackageManager().getInstalledPackages(0);

            for (int i = 0; i < installedPackages.size(); ++i) {
                PackageInfo packageInfo = installedPackages.get(i);

                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    if (!packageInfo.applicationInfo.packageName.equals(getContext().getPackageName())) {
                        AppItem app = new AppItem();
                        app.packageInfo = packageInfo;
                        // cacheSize is the byte length of the APK at sourceDir, and lastModified
                        // is the first install time.
                        app.cacheSize = new File(app.packageInfo.applicationInfo.sourceDir).length();
                        app.lastModified = app.packageInfo.firstInstallTime;
                        app.appName = app.packageInfo.applicationInfo.loadLabel(getContext().getPackageManager()).toString();

                        app.sortName = PinyinUtil.toPinyin(app.appName);
                        // trim removes only characters up to U+0020, so a leading no-break space
                        // survives it. In that case every U+00A0 in the name is removed before the
                        // name is converted and lowercased.
                        String sortName = app.appName.trim();
                        if (sortName.startsWith("\u00A0")) {
                            sortName = sortName.replace("\u00A0", "");
                        }
                        app.sortName = PinyinUtil.toPinyin(sortName);
                        app.sortName = app.sortName.toLowerCase();
                        app.letter = letterOf(app);
                        apps.add(app);
                    }
                }
            }

            installedApps = apps;

        }


    }

    /**
     * Returns the uppercased first character of the converted name when it is A to Z. Otherwise it
     * returns "#", including for an empty name, where substring throws. A converted name starting
     * with "7" gives "#".
     */
    private static String letterOf(AppItem app) {
        try {
            String appName = app.appName.trim();

            if (appName.startsWith("\u00A0")) {
                appName=appName.replace("\u00A0", "");
            }

            String pinyin = PinyinUtil.toPinyin(appName);
            String letter = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);

            if (letter.matches("[A-Z]"))
                return letter;

        } catch (Exception e) {

        }

        return "#";
    }

    /**
     * found stays true only when no installed package name matches the item's, compared
     * case-insensitively. Only then is the item dropped from the cache. A null item gives false.
     */
    public static boolean isUninstalled(AppItem appItem) {
        if (appItem == null) return false;
        PackageManager manager = getContext().getPackageManager();
        List<PackageInfo> installedPackages = manager.getInstalledPackages(0);
        boolean found = true;
        for (int j = 0; j < installedPackages.size(); j++) {
            PackageInfo pi = installedPackages.get(j);
            if (pi.packageName.toLowerCase().equals(appItem.packageInfo.packageName.toLowerCase())) {
                found = false;
                break;
            }
        }

        if (found) {
            installedApps.remove(appItem);
        }
        return found;
    }

    public enum SortMode {
        Name,
        Date,
        Size,
        Default
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.nanoTime();
        // Assigned before the calls below, so any use of getContext from them sees this
        // Application rather than null.
        context = this;
        initHooks();
        AppUtils.applySavedMode();
        countLaunch();
    }
    private void initHooks() {

    }
}
