package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.AppUtils;
import unnamed.CleanTask;
import unnamed.LargeFileScanner;
import unnamed.ScanState;

/**
 * Host set-up shared by the tests: Robolectric's storage, StatFs and package manager, and the
 * process-wide statics a fresh process would start with.
 */
public final class CleanerTestSupport {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private CleanerTestSupport() {
    }

    /**
     * Robolectric keeps static fields between tests; a new process would start with these values.
     */
    public static void resetProcessState() {
        // The application is new for each test, so everything bound to it is rebuilt here.
        Application app = RuntimeEnvironment.getApplication();
        App.installedApps = new ArrayList<>();
        App.searchResults = new ArrayList<>();
        App.cacheFiles = new ArrayList<>();
        App.totalSize = 0;
        App.searchTotalSize = 0;
        App.appsLoaded = false;
        App.largeFilesLoaded = false;
        LargeFileScanner.totalSize = 0;
        CleanTask.dryRun = false;
        // The previous test's application is gone, so the preferences are bound to this one.
        AppUtils.prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The main screen starts as if the user had already allowed storage access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Destroys the activity at a test's end. Robolectric leaves it alive, and AppCompat would
     * recreate it, registered again on the process-wide EventBus, when a later test changes the
     * night mode.
     */
    public static void release(Activity activity) {
        if (activity != null && !activity.isDestroyed()) {
            // Activities already destroyed by the test are skipped.
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        }
    }

    /** A file of the given size under external storage, with its folders. */
    public static File storageFile(String path, long size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Missing folders are created; existing ones are left as they are.
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its size in bytes without writing any content.
            raf.setLength(size);
        }
        return file;
    }

    /** What a device reports for its external storage. */
    public static void storageStats(long totalBytes, long freeBytes) {
        // Block counts are ints, so bytes are divided before the cast. Free and usable space are
        // both reported as freeBytes.
        int block = ShadowStatFs.BLOCK_SIZE;
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(),
                (int) (totalBytes / block), (int) (freeBytes / block), (int) (freeBytes / block));
    }

    /** Installs a user app whose package file has the given size. */
    public static PackageInfo installApp(String packageName, String label, long size) throws IOException {
        // The package file sits in the app's cache folder, outside external storage, and sourceDir
        // points to it.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), packageName + ".apk");
        try (RandomAccessFile raf = new RandomAccessFile(apk, "rw")) {
            raf.setLength(size);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = label;
        // loadLabel returns nonLocalizedLabel when it is set, so the label needs no string
        // resource.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /** Runs the main looper until the condition holds, as the device's UI thread would. */
    public static void idleUntil(BooleanSupplier condition) {
        // The condition gets 20 seconds of wall time. fail throws, which ends the loop.
        long deadline = System.currentTimeMillis() + 20_000;
        // The condition is checked before each pass, so one that already holds costs only the
        // final idle.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // This runs what the last task posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the main screen and waits until the start-up count and both lists are loaded. */
    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // beforeScan means the start-up count has ended; both lists are created separately, so
        // they are checked too.
        idleUntil(() -> activity.cleanTask.stateController.state == ScanState.beforeScan
                && activity.largeFileRecycler != null && activity.appRecycler != null);
        return activity;
    }

    /** Lets the main looper run what is queued, as the UI thread would between user actions. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a view and lets the UI thread handle what the press queued. */
    public static void tap(View view) {
        // performClick runs the listener at once. Work the listener posts runs only on the idle.
        view.performClick();
        idle();
    }

    /** As startMain, keeping the controller so a test can leave the main screen and come back. */
    public static ActivityController<MainActivity> startMainController() {
        // Tests that pause, resume or recreate the main screen need the controller.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idleUntil(() -> activity.cleanTask.stateController.state == ScanState.beforeScan
                && activity.largeFileRecycler != null && activity.appRecycler != null);
        return controller;
    }

    /** Presses the scan button and waits for the pass to end. */
    public static void scan(MainActivity activity) {
        activity.scanButton.performClick();
        // A pass ends in beforeClear when it found something, or in beforeScan when it found
        // nothing or was cancelled. Waiting for only one of them would time out on the other.
        idleUntil(() -> activity.cleanTask.stateController.state == ScanState.beforeClear
                || activity.cleanTask.stateController.state == ScanState.beforeScan);
    }
}
