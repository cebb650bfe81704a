/*
 * Tracks which screen the app is showing and logs "_vs" screen-view events when it changes.
 * Activity lifecycle callbacks keep a per-activity map of ScreenInfo and the volatile
 * activityScreen/previousScreen pair on the calling thread, then post runnables to the scheduler
 * with the elapsed time captured at the callback. On the worker thread, logScreenChange compares a
 * new screen with the previous one, fills a bundle with screen keys and engagement time, hands it
 * to the event logger, then records the screen as current and notifies the service client. Under
 * the manual reporting flag, logManualScreenView and the lock-guarded state (foreground, current
 * activity, pending view) let app-logged screens take precedence over activity screens.
 */
package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScreenViewTracker extends MeasurementComponent {
    /**
     * Written only by setScreenName; it is replaced when unset, when equal to the new name, or
     * when a ScreenInfo is passed.
     */
    private String currentScreenName;
    /**
     * Activity last seen as new in onActivityResumed under manual reporting; it is cleared when
     * that activity is destroyed and read or written under lock.
     */
    private Activity currentActivity;
    /**
     * Screen last passed through logScreenChange on the worker thread; its engagement is finished
     * on the next closing change, and getCurrentScreen returns it.
     */
    protected ScreenInfo currentScreen;

    /**
     * Screen on display as seen from lifecycle callbacks; set to null on pause. Volatile because
     * callbacks write it while other threads read it.
     */
    private volatile ScreenInfo activityScreen;
    /**
     * Last screen logged through logManualScreenView; under manual reporting, getOrCreateScreen
     * returns it instead of the activity's own screen until a different activity resumes with
     * reporting enabled.
     */
    private volatile ScreenInfo loggedScreen;
    /**
     * Screen shown before activityScreen; it becomes the "previous" side of the next change
     * whenever activityScreen is null.
     */
    private ScreenInfo previousScreen;
    /**
     * Set on pause and cleared when a different activity resumes; while set, the next manual view
     * identical to activityScreen is dropped once.
     */
    private volatile boolean pendingScreenView;
    private boolean appInForeground;

    /**
     * Guards appInForeground, pendingScreenView and currentActivity.
     */
    private final Object lock = new Object();
    /**
     * Restored from saved state in onActivityCreated, written to saved state on save, and removed
     * on destroy when reporting is enabled.
     */
    private final Map<Activity, ScreenInfo> screensByActivity = new ConcurrentHashMap<>();

    /**
     * Last app-logged screen passed to logScreenChange under manual reporting; getCurrentScreen
     * falls back to it when currentScreen is null.
     */
    ScreenInfo pendingScreen;

    public ScreenViewTracker(AppMeasurementManager appManager) {
        super(appManager);
    }

    /**
     * Forwards to logScreenChange with a null payload.
     */
    static void logScreenChangeWithoutParams(ScreenViewTracker tracker, ScreenInfo screenInfo, ScreenInfo previousScreen,
            long now, boolean closing, Bundle payload) {
        tracker.logScreenChange(screenInfo, previousScreen, now, closing, null);
    }

    /**
     * Mutates the caller's extras: screen_name and screen_class are removed because the screen's
     * name and class travel as _sn and _sc, and the remaining extras become screen_view params
     * logged with closing set to true.
     */
    static void logManualScreenChange(ScreenViewTracker tracker, Bundle extras, ScreenInfo screenInfo,
            ScreenInfo previousScreen, long now) {
        extras.remove("screen_name");
        extras.remove("screen_class");
        tracker.logScreenChange(screenInfo, previousScreen, now, true,
                tracker.appManager.getUtils().buildEventParams(null, "screen_view", extras, null, true));
    }

    /**
     * If the bundle already has _sc and allowClears is false, nothing changes. Example: screen
     * (name null, class "Main", id 7) with allowClears true writes _sc=Main and _si=7 and removes
     * any _sn.
     */
    public static void putScreenParams(ScreenInfo screen, Bundle screenParams, boolean allowClears) {
        if (screen != null && (!screenParams.containsKey("_sc") || allowClears))
        {
            String screenName = screen.name;
            if (screenName != null)
            {
                screenParams.putString("_sn", screenName);
            }
            else
            {
                screenParams.remove("_sn");
            }
            String className = screen.className;
            if (className != null)
            {
                screenParams.putString("_sc", className);
            }
            else
            {
                screenParams.remove("_sc");
            }
            screenParams.putLong("_si", screen.id);
            return;
        }
        else if (screen == null && allowClears)
        {
            screenParams.remove("_sn");
            screenParams.remove("_sc");
            screenParams.remove("_si");
            return;
        }
    }

    /**
     * Returns the screen recorded for the activity, creating one if needed. With manual
     * screen reporting, a manually logged screen takes precedence.
     */
    private final ScreenInfo getOrCreateScreen(Activity activity) {
        Preconditions.checkNotNull(activity);
        ScreenInfo screenInfo = this.screensByActivity.get(activity);
        // First visit: the name is null, the class is the simple class name and the id comes from
        // nextId; caching keeps that id stable for later lookups.
        if (screenInfo == null) {
            String simpleClassName = this.getSimpleClassName(activity.getClass(), "Activity");
            long nextId = this.appManager.getUtils().nextId();
            screenInfo = new ScreenInfo(null, simpleClassName, nextId);
            this.screensByActivity.put(activity, screenInfo);
        }
        if (!this.appManager.getConfig().isFeatureEnabled(null, FeatureFlags.MANUAL_SCREEN_REPORTING)) {
            return screenInfo;
        }
        // A manually logged screen overrides the per-activity one for every activity until it is
        // cleared.
        if (this.loggedScreen != null) {
            return this.loggedScreen;
        }
        return screenInfo;
    }

    /**
     * Reports exposure at the current elapsed time, then records engagement; the screen's
     * engagementPending flag is cleared only when recordEngagement returns true, so it stays set
     * until a recording succeeds.
     */
    final void maybeFinishScreen(ScreenInfo screenInfo, boolean closing, long now) {
        this.appManager.getExposureReporter().reportExposure(this.appManager.getClock().elapsedRealtime());
        boolean hasVideo = screenInfo != null && screenInfo.engagementPending;
        boolean shouldPingScreens = this.appManager.getEngagementService().engagementTracker.recordEngagement(hasVideo, closing, now);
        if (shouldPingScreens && screenInfo != null) {
            screenInfo.engagementPending = false;
        }
    }

    /**
     * Must run on the worker thread. Finishes engagement for the outgoing currentScreen when
     * closing, logs an event only when the screen differs from previousScreen, and updates
     * currentScreen and notifies the service client in every case.
     */
    final void logScreenChange(ScreenInfo screenInfo, ScreenInfo previousScreen, long now, boolean closing, Bundle payload) {
        Bundle screenParams;
        boolean justLeftScreenIsVideo = false;
        this.checkOnWorkerThread();

        if (closing && this.currentScreen != null) {
            justLeftScreenIsVideo = true;
        }
        if (justLeftScreenIsVideo) {
            maybeFinishScreen(currentScreen, true, now);
        }


        String screenEventType = "auto";

        // Example: previous (name "Home", class "Main", id 3) and new (same name and class, id 4)
        // differ in id, so an event is logged; an identical triple skips to the bookkeeping below.
        if (previousScreen == null || previousScreen.id != screenInfo.id ||
                !MeasurementUtils.stringsEqual(previousScreen.className, screenInfo.className) ||
                !MeasurementUtils.stringsEqual(previousScreen.name, screenInfo.name))
        {
            Bundle params = new Bundle();
            screenParams = params;
            // Under manual reporting the caller's payload is copied so the keys added here don't
            // alter it; otherwise the payload is not used.
            if (this.appManager.getConfig().isFeatureEnabled(null, FeatureFlags.MANUAL_SCREEN_REPORTING))
            {
                screenParams = payload != null ? new Bundle(payload) : new Bundle();
            }
            // allowClears is true so screen keys already in a copied payload are overwritten or
            // removed.
            putScreenParams(screenInfo, screenParams, true);
            // _pn and _pc are added only when non-null, while _pi is always added for a known
            // previous screen.
            if (previousScreen != null)
            {
                String previousScreenName = previousScreen.name;
                if (previousScreenName != null)
                {
                    screenParams.putString("_pn", previousScreenName);
                }
                String previousScreenClassName = previousScreen.className;
                if (previousScreenClassName != null)
                {
                    screenParams.putString("_pc", previousScreenClassName);
                }
                screenParams.putLong("_pi", previousScreen.id);
            }
            // Attaches the time since the tracker's last engagement and moves the mark to now;
            // e.g. last 10000 and now 12500 adds 2500 ms. A zero or negative gap adds nothing but
            // still moves the mark.
            if (justLeftScreenIsVideo)
            {
                EngagementTracker engagementTracker = this.appManager.getEngagementService().engagementTracker;
                long durationMs = now - engagementTracker.lastEngagementTime;
                engagementTracker.lastEngagementTime = now;
                if (durationMs > 0L)
                {
                    this.appManager.getUtils().addEngagementTime(screenParams, durationMs);
                }
            }
            // Marks the event with _mst=1 when screen reporting is off, and uses origin "app"
            // rather than "auto" for app-logged screens.
            if (this.appManager.getConfig().isFeatureEnabled(null, FeatureFlags.MANUAL_SCREEN_REPORTING))
            {
                if (!this.appManager.getConfig().isScreenReportingEnabled())
                {
                    screenParams.putLong("_mst", 1L);
                }

                boolean appScreen = screenInfo.appScreen;
                screenEventType = "auto";
                if (true == appScreen) {
                    screenEventType = "app";
                }
            }

            if (this.appManager.getConfig()
                    .isFeatureEnabled(null, FeatureFlags.MANUAL_SCREEN_REPORTING)) {

                // An app screen with a nonzero timestamp keeps the time the caller passed to
                // logManualScreenView instead of the time this worker task runs.
                long timestamp = this.appManager.getClock().currentTimeMillis();
                if (screenInfo.appScreen && screenInfo.timestamp != 0L) {
                    timestamp = screenInfo.timestamp;
                }

                appManager.getEventLogger().logEvent(screenEventType, "_vs", timestamp, screenParams);
            } else {
                // Without manual reporting the event time is read from the event logger's clock.
                final EventLogger event = appManager.getEventLogger();
                AppMeasurementManager context = event.appManager;
                event.checkOnWorkerThread();
                event.logEvent(screenEventType, "_vs", event.appManager.getClock()
                        .currentTimeMillis(), screenParams);
            }

        }
        this.currentScreen = screenInfo;
        // Remembers app-logged screens so getCurrentScreen can return one before currentScreen is
        // set.
        if (this.appManager.getConfig().isFeatureEnabled(null, FeatureFlags.MANUAL_SCREEN_REPORTING)
                && screenInfo.appScreen) {
            this.pendingScreen = screenInfo;
        }

        this.appManager.getServiceClient().onScreenChanged(screenInfo);
    }

    /**
     * The previous screen is activityScreen if set, else previousScreen, and it is captured before
     * the fields shift. A screen without a class name is rebuilt with the activity's simple class
     * name, or null when activity is null. The posted task carries the new screen, the previous
     * one, the elapsed time and setPending.
     */
    private final void setActivityScreen(Activity activity, ScreenInfo screenInfo, boolean setPending) {
        ScreenInfo previousScreen = this.activityScreen == null
                ? this.previousScreen : this.activityScreen;

        String className = screenInfo.className;
        if (screenInfo.className == null)
        {
            className = activity != null ? getSimpleClassName(activity.getClass(), "Activity") : null;
            screenInfo = new ScreenInfo(screenInfo.name, className, screenInfo.id, screenInfo.appScreen, screenInfo.timestamp);
        }
        this.previousScreen = this.activityScreen;
        this.activityScreen = screenInfo;
        long elapsedRealtime = appManager.getClock().elapsedRealtime();
        this.appManager.getScheduler().post(new DeferredAccessRunnable(this, screenInfo, previousScreen, elapsedRealtime, setPending));
    }

    /**
     * Forwards with closing fixed to false.
     */
    static void finishScreenOnPause(ScreenViewTracker tracker, ScreenInfo screenInfo, boolean closing, long now) {
        tracker.maybeFinishScreen(screenInfo, false, now);
    }

    /**
     * currentActivity is cleared under lock in all cases; the map entry is removed only while
     * screen reporting is enabled.
     */
    public final void onActivityDestroyed(Activity activity) {
        synchronized (this.lock) {
            if (activity == this.currentActivity) {
                this.currentActivity = null;
            }
        }
        if (!appManager.getConfig().isScreenReportingEnabled()) {
            return;
        }
        this.screensByActivity.remove(activity);
    }

    /**
     * Saves id, name and className (under "referrer_name") in a nested bundle; onActivityCreated
     * reads the same keys, so the two must stay in step.
     */
    public final void onActivitySaveInstanceState(Activity activity, Bundle outBundle) {
        if (!appManager.getConfig().isScreenReportingEnabled()) {
            return;
        }
        if (outBundle == null) {
            return;
        }
        ScreenInfo screenInfo = this.screensByActivity.get(activity);
        if (screenInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("id", screenInfo.id);
        bundle.putString("name", screenInfo.name);
        bundle.putString("referrer_name", screenInfo.className);
        outBundle.putBundle("com.google.app_measurement.screen_service", bundle);
    }

    /**
     * Marks the app as backgrounded and sets pendingScreenView under manual reporting. With the
     * toggle on and reporting off, activityScreen is cleared and a ClearAndNotifyRunnable posted;
     * otherwise activityScreen shifts to previousScreen and a ResetSessionRunnable is posted with
     * the activity's screen.
     */
    public final void onActivityPaused(Activity activity) {
        long now;

        if (this.appManager.getConfig().isFeatureEnabled(null, FeatureFlags.MANUAL_SCREEN_REPORTING)) {
            synchronized (this.lock) {
                this.appInForeground = false;
                this.pendingScreenView = true;
            }
        }

        // Captured here so the posted task sees the pause time, not the time it runs.
        now = this.appManager.getClock().elapsedRealtime();

        if (this.appManager.getConfig().isFeatureEnabled(null, FeatureFlags.SCREEN_REPORTING_TOGGLE)
                && !this.appManager.getConfig().isScreenReportingEnabled()) {
            this.activityScreen = null;
            this.appManager.getScheduler().post(new ClearAndNotifyRunnable(this, now));
        } else {
            ScreenInfo screenInfo = getOrCreateScreen(activity);
            this.previousScreen = this.activityScreen;
            this.activityScreen = null;
            this.appManager.getScheduler().post(new ResetSessionRunnable(this, screenInfo, now));
        }
    }

    /**
     * A different activity under manual reporting clears pendingScreenView and, when reporting is
     * enabled under the toggle, drops loggedScreen so getOrCreateScreen returns the activity's own
     * screen again.
     */
    public final void onActivityResumed(Activity activity) {
        if (this.appManager.getConfig().isFeatureEnabled(null, FeatureFlags.MANUAL_SCREEN_REPORTING)) {
            synchronized (this.lock) {
                this.appInForeground = true;
                if (activity != this.currentActivity) {
                    synchronized (this.lock) {
                        this.currentActivity = activity;
                        this.pendingScreenView = false;
                    }
                    if (this.appManager.getConfig().isFeatureEnabled(null, FeatureFlags.SCREEN_REPORTING_TOGGLE)) {
                        if (this.appManager.getConfig().isScreenReportingEnabled()) {
                            this.loggedScreen = null;
                            this.appManager.getScheduler().post(new ServiceTaskRunnable(this));
                        }
                    }
                }
            }
        }
        // With reporting off under the toggle, the last manual screen becomes activityScreen and
        // no exposure resume is posted.
        if (this.appManager.getConfig().isFeatureEnabled(null, FeatureFlags.SCREEN_REPORTING_TOGGLE) &&
                !this.appManager.getConfig().isScreenReportingEnabled()) {
            this.activityScreen = this.loggedScreen;
            this.appManager.getScheduler().post(new ResetSessionFieldRunnable(this));
            return;
        }
        ScreenInfo screenInfo = getOrCreateScreen(activity);
        setActivityScreen(activity, screenInfo, false);
        // Posts the exposure resume with the elapsed time read at resume.
        ExposureReporter session = this.appManager.getExposureReporter();
        long now = session.appManager.getClock().elapsedRealtime();
        session.appManager.getScheduler().post(new ExposureResumeRunnable(session, now));
    }

    /**
     * Restores the screen saved by onActivitySaveInstanceState, so a recreated activity keeps its
     * id, name and class; nothing happens when reporting is disabled or no saved bundle exists.
     */
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!this.appManager.getConfig().isScreenReportingEnabled()) {
            return;
        }
        if (savedInstanceState == null) {
            return;
        }
        Bundle bundle = savedInstanceState.getBundle("com.google.app_measurement.screen_service");
        if (bundle == null) {
            return;
        }
        ScreenInfo screenInfo = new ScreenInfo(bundle.getString("name"), bundle.getString("referrer_name"), bundle.getLong("id"));
        this.screensByActivity.put(activity, screenInfo);
    }

    /**
     * Runs on the worker thread; synchronizes on the tracker itself, not on lock.
     */
    public final void setScreenName(String name, ScreenInfo screenInfo) {
        this.checkOnWorkerThread();
        synchronized (this) {
            if (this.currentScreenName == null || this.currentScreenName.equals(name) || screenInfo != null) {
                this.currentScreenName = name;
            }
        }
    }

    /**
     * Each check that fails logs a warning and returns: reporting disabled, no active screen,
     * unknown activity, same class and name as activityScreen, or a name or class outside 1 to 100
     * characters. On success, a screen with a fresh id is stored for the activity and set with
     * setPending true.
     */
    @Deprecated
    public final void setCurrentScreen(Activity activity, String screenName, String screenClassPathOverride) {
        if (!this.appManager.getConfig().isScreenReportingEnabled()) {
            this.appManager.getLog().warning().log("setCurrentScreen cannot be called while screen reporting is disabled.");
            return;
        }
        ScreenInfo screen = this.activityScreen;
        if (screen == null) {
            this.appManager.getLog().warning().log("setCurrentScreen cannot be called while no activity active");
            return;
        }
        if (this.screensByActivity.get(activity) == null) {
            this.appManager.getLog().warning().log("setCurrentScreen must be called with an activity in the activity lifecycle");
            return;
        }
        // A null class defaults to the activity's simple class name before the duplicate and
        // length checks.
        if (screenClassPathOverride == null) {
            screenClassPathOverride = this.getSimpleClassName(activity.getClass(), "Activity");
        }
        boolean classesMatch = MeasurementUtils.stringsEqual(screen.className, screenClassPathOverride);
        boolean namesMatch = MeasurementUtils.stringsEqual(screen.name, screenName);
        if (classesMatch && namesMatch) {
            this.appManager.getLog().warning().log("setCurrentScreen cannot be called with the same class and name");
            return;
        }
        if (screenName != null) {
            if (screenName.length() <= 0) {
                this.appManager.getLog().warning().logWithValue("Invalid screen name length in setCurrentScreen. Length", screenName.length());
                return;
            }
            this.appManager.getConfig();
            if (screenName.length() > 100) {
                this.appManager.getLog().warning().logWithValue("Invalid screen name length in setCurrentScreen. Length", screenName.length());
                return;
            }
        }
        if (screenClassPathOverride != null) {
            if (screenClassPathOverride.length() <= 0) {
                this.appManager.getLog().warning().logWithValue("Invalid class name length in setCurrentScreen. Length", screenClassPathOverride.length());
                return;
            }
            this.appManager.getConfig();
            if (screenClassPathOverride.length() > 100) {
                this.appManager.getLog().warning().logWithValue("Invalid class name length in setCurrentScreen. Length", screenClassPathOverride.length());
                return;
            }
        }
        // The string "null" is used only for the log line; the screen keeps a null name.
        String screenName2 = screenName == null ? "null" : screenName;
        this.appManager.getLog().verbose().logWithValues("Setting current screen to name, class", screenName2, screenClassPathOverride);
        ScreenInfo screenInfo2 = new ScreenInfo(screenName, screenClassPathOverride, this.appManager.getUtils().nextId());
        this.screensByActivity.put(activity, screenInfo2);
        this.setActivityScreen(activity, screenInfo2, true);
    }

    /**
     * Rejected when manual reporting is off, the app is in the background, or a name or class is
     * outside 1 to 100 characters; every check that reads shared state runs under lock.
     */
    public final void logManualScreenView(Bundle extras, long currentStartTimeMillis) {
        String screenName = null;
        String screenClass = null;
        ScreenInfo screen;
        if (!this.appManager.getConfig().isFeatureEnabled(null, FeatureFlags.MANUAL_SCREEN_REPORTING)) {
            this.appManager.getLog().warning().log("Manual screen reporting is disabled.");
            return;
        }
        synchronized (this.lock) {
            if (!this.appInForeground) {
                this.appManager.getLog().warning().log("Cannot log screen view event when the app is in the background.");
                return;
            }
            screenName = extras.getString("screen_name");
            if (screenName != null) {
                if (screenName.length() <= 0) {
                    this.appManager.getLog().warning().logWithValue("Invalid screen name length for screen view. Length", screenName.length());
                    return;
                }
                this.appManager.getConfig();
                if (screenName.length() > 100) {
                    this.appManager.getLog().warning().logWithValue("Invalid screen name length for screen view. Length", screenName.length());
                    return;
                }
            }
            screenClass = extras.getString("screen_class");
            if (screenClass != null) {
                if (screenClass.length() <= 0) {
                    this.appManager.getLog().warning().logWithValue("Invalid screen class length for screen view. Length", screenClass.length());
                    return;
                }
                this.appManager.getConfig();
                if (screenClass.length() > 100) {
                    this.appManager.getLog().warning().logWithValue("Invalid screen class length for screen view. Length", screenClass.length());
                    return;
                }
            }
            String screenClass2;
            // Without a class, the current activity's simple name is used, or the literal
            // "Activity" when no activity is known.
            if (screenClass == null) {
                screenClass2 = this.currentActivity != null ? this.getSimpleClassName(this.currentActivity.getClass(), "Activity") : "Activity";
            } else {
                screenClass2 = screenClass;
            }
            screen = this.activityScreen;
            // One-shot duplicate check after a pause: a view matching activityScreen in class and
            // name is dropped, and the flag is cleared either way.
            if (this.pendingScreenView && screen != null) {
                this.pendingScreenView = false;
                boolean classesMatch = MeasurementUtils.stringsEqual(screen.className, screenClass2);
                boolean namesMatch = MeasurementUtils.stringsEqual(screen.name, screenName);
                if (classesMatch && namesMatch) {
                    this.appManager.getLog().warning().log("Ignoring call to log screen view event with duplicate parameters.");
                    return;
                }
            }
            screenClass = screenClass2;
        }
        this.appManager.getLog().verbose().logWithValues("Logging screen view with name, class", screenName == null ? "null" : screenName, screenClass == null ? "null" : screenClass);
        // The previous side is taken outside the lock, from activityScreen or, when that is null,
        // previousScreen.
        if (this.activityScreen == null) {
            screen = this.previousScreen;
        } else {
            screen = this.activityScreen;
        }
        // appScreen true and currentStartTimeMillis make logScreenChange use origin "app" and that
        // time; storing it as loggedScreen makes getOrCreateScreen return it.
        ScreenInfo screenInfo = new ScreenInfo(screenName, screenClass, this.appManager.getUtils().nextId(), true, currentStartTimeMillis);
        this.activityScreen = screenInfo;
        this.previousScreen = screen;
        this.loggedScreen = screenInfo;
        long elapsedRealtime = this.appManager.getClock().elapsedRealtime();
        this.appManager.getScheduler().post(new ManualScreenViewRunnable(this, extras, screenInfo, screen, elapsedRealtime));
    }

    /**
     * Returns the last dot-separated segment of the canonical name, cut to 100 characters; classes
     * with no canonical name, such as anonymous or local classes, give "Activity". Example:
     * "a.b.MainActivity" gives "MainActivity".
     */
    final String getSimpleClassName(Class<?> clazz, String defaultName) {
        String canonicalName = clazz.getCanonicalName();
        if (canonicalName == null) {
            return "Activity";
        }
        String[] parts = canonicalName.split("\\.");
        String lastPart = parts.length > 0 ? parts[parts.length - 1] : "";
        this.appManager.getConfig();
        if (lastPart.length() > 100) {
            this.appManager.getConfig();
            return lastPart.substring(0, 100);
        }
        return lastPart;
    }

    /**
     * Requires initialization and the worker thread; pendingScreen is a fallback only under manual
     * reporting with preferActivityOverPrevious true.
     */
    public final ScreenInfo getCurrentScreen(boolean preferActivityOverPrevious) {
        this.checkInitialized();
        this.checkOnWorkerThread();
        if (this.appManager.getConfig().isFeatureEnabled(null, FeatureFlags.MANUAL_SCREEN_REPORTING) && preferActivityOverPrevious) {
            if (this.currentScreen != null) {
                return this.currentScreen;
            }
            return this.pendingScreen;
        }
        return this.currentScreen;
    }

    /**
     * Clears pendingScreen and always returns null.
     */
    static ScreenInfo clearPendingScreen(ScreenViewTracker tracker, ScreenInfo screenInfo) {
        tracker.pendingScreen = null;
        return null;
    }

    /**
     * Read without locking; null after a pause until the next resume.
     */
    public final ScreenInfo getLastScreen() {
        return this.activityScreen;
    }

    /**
     * Always reports collection as enabled.
     */
    @Override
    protected final boolean isCollectionDisabled() {
        return false;
    }
}
