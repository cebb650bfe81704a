/*
 * Keeps one process-wide measurement core and runs each public call as a task on a single-thread
 * executor made in the constructor, so tasks run one at a time in the order they were submitted.
 * Query methods pair a task with a ResultHolder and block for a bounded wait. When nothing usable
 * arrives they fall back to an empty list, an empty map, 25 or a locally generated id. The
 * constructor queues InitTask and registers lifecycle callbacks, unless a google_app_id resource
 * exists while the FirebaseAnalytics class cannot be loaded. Failures passed to handleError are
 * folded into initFailed, and registered event listeners live in a list guarded by its own lock.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamite.DynamiteModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import unnamed.AppLogger;

public final class AppMeasurementCore {
    /**
     * Volatile so the double-checked locking in getInstance never sees a partly built core.
     */
    private static volatile AppMeasurementCore instance;
    /**
     * Each listener is paired with the wrapper handed to the service; access is synchronized on
     * the list itself, and the listener's equals decides what counts as a duplicate.
     */
    private final List<Pair<com.google.android.gms.measurement.internal.EventListener, EventListenerWrapper>> eventListeners;

    protected final com.google.android.gms.common.util.Clock clock;

    /**
     * Empty whenever the constructor's appId was null or isValidConfig failed.
     */
    final String appId;
    private final AppLogger logger;
    /**
     * Added to the random fallback in generateEventId, so two fallbacks drawn from the same seed
     * still return different values.
     */
    private int nonceCounter;
    /**
     * Null until set elsewhere; registerOnMeasurementEventListener calls it directly only when
     * non-null.
     */
    volatile MeasurementService measurementService;
    protected final ExecutorService executor;
    /**
     * Once true it stays true, because handleError only ORs new failures into it.
     */
    boolean initFailed;

    protected AppMeasurementCore(Context context, String appId, String origin, String name, Bundle bundle) {
        this.eventListeners = new ArrayList();

        boolean isValidConfigResult;
        // Example: appId "x" with origin null fails here, so appId becomes "". A non-null origin
        // and name also fail when the FirebaseAnalytics class is loadable.
        if (appId == null || !isValidConfig(origin, name)) {
            isValidConfigResult = false;
        } else {
            isValidConfigResult = true;
        }
        if (isValidConfigResult) {
            this.appId = appId;
        } else {
            this.appId = "";
        }

        clock = com.google.android.gms.common.util.DefaultClock.getInstance();
        // A pool size of 1 gives the in-order, one-at-a-time execution every task relies on.
        executor = ThreadPools.getInstance().newExecutor(new ThreadFactoryImpl(this), 1);

        logger = new AppLogger(this);

        // An IllegalStateException from the resource lookup is swallowed, so construction
        // continues as if no google_app_id were found.
        try {
            String googleAppId = com.google.android.gms.measurement.internal.AppResources.getString(
                    context,
                    "google_app_id",
                    com.google.android.gms.measurement.internal.AppResourcePackage.resolve(context)
            );

            // Returning here skips InitTask and the lifecycle callbacks, yet getInstance still
            // stores and returns this half-set-up core.
            if (googleAppId != null && !isFirebaseAnalyticsAvailable()) {
                initFailed = true;
                return;
            }
        } catch (IllegalStateException ignored) { }

        // The result of this check is never used.
        if (!isValidConfig(origin, name)) {
            if (origin == null || name == null) {
                boolean isPass;
                if (origin == null) {
                    isPass = true;
                } else {
                    isPass = false;
                }

                if (name == null) {
                    isValidConfigResult = true;
                } else {
                    isValidConfigResult = false;
                }

                isValidConfigResult ^= isPass;
            }
        }

        // This is the first task the constructor queues, and the executor has one thread. Tasks
        // submitted later through the public methods therefore run after initialization.
        execute(new InitTask(this, origin, name, context, bundle));

        // Assumes the application context is an Application; a null one ends construction without
        // lifecycle callbacks.
        final Application application = (Application) context.getApplicationContext();
        if (application == null) {
            return;
        }

        application.registerActivityLifecycleCallbacks(new LifecycleListener(this));
    }

    /**
     * Only the first call's arguments build the core; later calls return the existing instance and
     * ignore appId, origin, name and bundle, though context is still checked for null each time.
     */
    public static AppMeasurementCore getInstance(Context context, String appId, String origin, String name, Bundle bundle) {
        Preconditions.checkNotNull(context);

        if (instance == null) {
            synchronized (AppMeasurementCore.class) {
                if (instance == null) {
                    instance = new AppMeasurementCore(context, appId, origin, name, bundle);
                }
            }
        }

        return instance;
    }

    /**
     * True only when both strings are non-null and the FirebaseAnalytics class cannot be loaded;
     * the class lookup runs on every call.
     */
    static final boolean isValidConfig(String origin, String name) {
        return name != null && origin != null && !isFirebaseAnalyticsAvailable();
    }

    private final void logEventInternal(String origin, String name, Bundle params, boolean needMaxCountFilter, boolean secondaryFlag, Long timestamp) {
        execute(new EventLogTask(this, timestamp, origin, name, params, needMaxCountFilter, secondaryFlag));
    }

    /**
     * With failed true the core is marked failed and nothing is logged. Otherwise the error is
     * logged at level 5 only when shouldLog is set; for example, loadDelegate passes (e, true,
     * false).
     */
    final void handleError(Exception exception, boolean failed, boolean shouldLog) {
        initFailed |= failed;
        if (failed) {
            return;
        }
        if (shouldLog) logWithLevel(5, "Error with data collection. Data lost.", exception, null, null);
    }

    final void execute(SdkTask task) {
        executor.execute(task);
    }

    protected static final boolean isFirebaseAnalyticsAvailable() {
        try {
            Class.forName("com.google.firebase.analytics.FirebaseAnalytics");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    static boolean hasValidConfig(AppMeasurementCore core, String origin, String name) {
        return isValidConfig(origin, name);
    }

    public final String getAppInstanceId() {
        ResultHolder resultHolder = new ResultHolder();
        execute(new GetAppInstanceIdTask(this, resultHolder));
        // Waits at most 500 ms for the queued task's answer.
        return resultHolder.awaitString(500L);
    }

    /**
     * If no id arrives within 500 ms, a Random is seeded with nanoTime XOR currentTimeMillis and
     * the incremented counter is added. Example: nextLong 1000 with the counter going from 0 to 1
     * returns 1001.
     */
    public final long generateEventId() {
        ResultHolder holder = new ResultHolder();
        execute(new GenerateEventIdTask(this, holder));
        Long l = ResultHolder.cast(holder.await(500L), Long.class);
        if (l == null) {
            long nanoTime = System.nanoTime();
            long currentTime = clock.currentTimeMillis();

            long nextLong = new Random(nanoTime ^ currentTime).nextLong();
            nonceCounter += 1;
            return nextLong + nonceCounter;
        } else {
            return l.longValue();
        }
    }

    public final String getCurrentScreenName() {
        ResultHolder resultHolder = new ResultHolder();
        execute(new GetCurrentScreenNameTask(this, resultHolder));
        // The 50 ms wait is the shortest timeout used in this class.
        return resultHolder.awaitString(50L);
    }

    public final String getGmpAppId() {
        ResultHolder resultHolder = new ResultHolder();
        execute(new GetGmpAppIdTask(this, resultHolder));
        return resultHolder.awaitString(500L);
    }

    public final void setUserId(String userId) {
        execute(new SetUserIdTask(this, userId));
    }

    public final void clearUserProperties(String name) {
        execute(new ClearUserPropertiesTask(this, name));
    }

    public final void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        execute(new SetCurrentScreenTask(this, activity, screenName, screenClass));
    }

    public final List<Bundle> getConditionalUserProperties(String name, String origin) {
        ResultHolder resultHolder = new ResultHolder();
        execute(new GetConditionalUserPropertiesTask(this, name, origin, resultHolder));

        // Waits up to 5 s; when the cast yields null, callers get an immutable empty list.
        List cast = ResultHolder.cast(resultHolder.await(5000L), List.class);
        List result = cast == null ? Collections.emptyList() : cast;
        return result;
    }

    public final void setConditionalUserProperty(String name, String origin, Bundle params) {
        execute(new SetConditionalUserPropertyTask(this, name, origin, params));
    }

    public final void clearConditionalUserProperty(Bundle params) {
        execute(new ClearConditionalUserPropertyTask(this, params));
    }

    public final void logEvent(String origin, String name, Bundle params) {
        // Always asks for the max-count filter and the second flag, with no timestamp.
        logEventInternal(origin, name, params, true, true, null);
    }

    /**
     * A listener already present by equals is ignored. Otherwise its wrapper is stored under the
     * lock, and the service call happens after the lock is released.
     */
    public final void registerOnMeasurementEventListener(com.google.android.gms.measurement.internal.EventListener listener) {
        Preconditions.checkNotNull(listener);
        EventListenerWrapper wrapper;

        synchronized (eventListeners) {
            for (int i = 0; i < eventListeners.size(); i++) {
                if (listener.equals(eventListeners.get(i).first)) {
                    return;
                }
            }

            wrapper = new EventListenerWrapper(listener);
            eventListeners.add(new Pair<>(listener, wrapper));
        }

        if (this.measurementService != null) {
            try {
                this.measurementService.registerOnMeasurementEventListener(wrapper);

                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NullPointerException | SecurityException | NetworkOnMainThreadException | UnsupportedOperationException ignored) {}
        }
        // Service not ready or the direct call failed: register on the executor instead.
        execute(new RegisterListenerTask(this, wrapper));
    }

    /**
     * Loads the dynamite module, preferring the highest or local version, and wraps the returned
     * binder. A loading failure marks the core failed through handleError and returns null.
     */
    protected final MeasurementService loadDelegate(Context context, boolean useLocal) {
        try {
            IBinder binder = DynamiteModule.load(context, DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION, "com.google.android.gms.measurement.dynamite").instantiate("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService");
            return MeasurementServiceStub.asInterface(binder);
        } catch (DynamiteModule.LoadingException e) {
            handleError(e, true, false);
            return null;
        }
    }

    public final void setMeasurementEnabled(boolean enabled) {
        execute(new SetMeasurementEnabledTask(this, enabled));
    }

    public final int getMaxUserProperties(String origin) {
        ResultHolder resultHolder = new ResultHolder();
        execute(new GetMaxUserPropertiesTask(this, origin, resultHolder));
        // Waits up to 10 s and returns 25 when the cast yields null.
        Integer cast = ResultHolder.cast(resultHolder.await(10000L), Integer.class);
        if (cast == null) return 25;
        return cast.intValue();
    }

    public final void logWithLevel(int level, String message, Object firstArg, Object secondArg, Object thirdArg) {
        // Logging is queued like every other call, so it happens on the executor thread in
        // submission order.
        execute(new LogTask(this, false, level, message, firstArg, secondArg, thirdArg));
    }

    public final Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        ResultHolder holder = new ResultHolder();

        execute(new GetUserPropertiesTask(this, origin, name, includeInternal, holder));

        // Waits up to 5 s; a null or empty bundle produces an immutable empty map.
        Bundle bundle = holder.await(5000L);
        if (bundle != null) {
            if (bundle.size() != 0) {
                Map<String, Object> hashMap = new HashMap<>(bundle.size());

                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // Only Double, Long and String values are copied. Example: {a=1L, b=true}
                    // becomes {a=1L}.
                    if (!(value instanceof Double) && !(value instanceof Long) && !(value instanceof String)) continue;
                    hashMap.put(key, value);
                }

                return hashMap;
            }
        }

        return Collections.emptyMap();
    }

    public final String getLastAppInstanceId() {
        ResultHolder resultHolder = new ResultHolder();
        execute(new GetLastAppInstanceIdTask(this, resultHolder));

        return resultHolder.awaitString(500L);
    }

    public final AppLogger getLogger() {
        return logger;
    }
}
