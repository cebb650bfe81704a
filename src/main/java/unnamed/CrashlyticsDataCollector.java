/*
 * Decides whether Crashlytics automatic data collection is on. It resolves the answer once, at
 * construction, from a stored preference and then from the manifest meta-data flag; if neither
 * holds the key, each query falls back to the FirebaseApp default. isCollectionEnabled logs which
 * source decided, using cachedEnabled and manifestFlagUsed as set during construction. Callers are
 * gated by two completion sources: fullyInitTask completes at construction when collection is on,
 * and enableSignal completes once setCollectionEnabled(true) runs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

public class CrashlyticsDataCollector {
    private final SharedPreferences prefs;

    private final FirebaseApp firebaseApp;

    private final Object lock = new Object();

    /**
     * Null means neither the preference nor the manifest held the key, so each query uses the
     * FirebaseApp default instead.
     */
    private Boolean cachedEnabled;

    TaskCompletionSource<Void> fullyInitTask = new TaskCompletionSource<>();
    
    /**
     * True only when cachedEnabled came from the manifest; logCollectionState reads it to name the
     * source.
     */
    private boolean manifestFlagUsed = false;

    private final TaskCompletionSource<Void> enableSignal = new TaskCompletionSource<>();

    public CrashlyticsDataCollector(FirebaseApp firebaseApp) {
        Context context = (firebaseApp.getApplicationContext());
        this.firebaseApp = (firebaseApp);
        this.prefs = DeviceIdentity.getPrefs(context);

        // The stored preference wins, and the manifest is read only when the preference key is
        // absent.
        Boolean resolved = readPrefFlag();
        if (resolved == null) resolved = loadManifestFlag(context);
        cachedEnabled = resolved;

        synchronized (lock) {
            // Completing the init task here means getInitTask callers don't wait when collection
            // is already on at startup.
            if (isCollectionEnabled()) fullyInitTask.trySetResult(null);
        }
    }

    /**
     * Returns null when there is no package manager, no meta-data, no such key, or the package
     * lookup fails, so the caller falls through to the next source.
     */
    private static Boolean readManifestFlag(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            if (pm != null) {
                ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null && ai.metaData != null) {
                    if (ai.metaData != null && ai.metaData.containsKey("firebase_crashlytics_collection_enabled"))
                        return ai.metaData.getBoolean("firebase_crashlytics_collection_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.getLogger().warn("Could not read data collection permission from manifest", e);
        }
        return null;
    }

    private void logCollectionState(boolean enabled) {
        String status = enabled ? "ENABLED" : "DISABLED";
        String source;
        if (cachedEnabled == null) {
            source = "global Firebase setting";
        } else if (manifestFlagUsed) {
            source = "firebase_crashlytics_collection_enabled manifest flag";
        } else {
            source = "API";
        }
        AppLogger.getLogger().info(String.format("Crashlytics automatic data collection %s by %s.", status, source));
    }

    private Boolean readPrefFlag() {
        if (prefs.contains("firebase_crashlytics_collection_enabled")) {
            manifestFlagUsed = false;
            // The default true is never used, since contains was checked just above.
            return prefs.getBoolean("firebase_crashlytics_collection_enabled", true);
        }
        return null;
    }

    private Boolean loadManifestFlag(Context ctx) {
        Boolean mf = readManifestFlag(ctx);
        if (mf == null) {
            manifestFlagUsed = false;
            return null;
        } else {
            manifestFlagUsed = true;
            return mf.equals(Boolean.TRUE);
        }
    }

    /**
     * Completes only after setCollectionEnabled(true) has run and the init task has also finished.
     */
    public Task<Void> whenReady() {
        return LatchWaiter.awaitAll(
                enableSignal.getTask(),
                getInitTask()
        );
    }

    public Task<Void> getInitTask() {
        synchronized (lock) {
            return fullyInitTask.getTask();
        }
    }

    public synchronized boolean isCollectionEnabled() {
        // When cachedEnabled is null this is re-read on every call, so a later change to the
        // FirebaseApp default is seen.
        boolean enabled = cachedEnabled != null ? cachedEnabled : firebaseApp.isDataCollectionDefaultEnabled();
        logCollectionState(enabled);
        return enabled;
    }

    public void setCollectionEnabled(boolean enabled) {
        if (!enabled) {
            throw new IllegalStateException("An invalid data collection token was used.");
        }
        enableSignal.trySetResult(null);
    }
}
