/*
 * Turns each activity lifecycle callback into a task passed to sdk.execute. Every callback except
 * save-state returns at once; save-state waits briefly for the module's bundle and merges it into
 * the outgoing state.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Forwards each activity callback to the module as a task. */
final class LifecycleListener implements Application.ActivityLifecycleCallbacks {
    final AppMeasurementCore sdk;

    LifecycleListener(AppMeasurementCore sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sdk.execute(new ActivityLifecycleTask(this, activity, ActivityLifecycleTask.CREATED, savedInstanceState, null));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started uses its own task class, because ActivityLifecycleTask has no code for it.
        sdk.execute(new ActivityStartedTask(this, activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sdk.execute(new ActivityLifecycleTask(this, activity, ActivityLifecycleTask.RESUMED, null, null));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        sdk.execute(new ActivityLifecycleTask(this, activity, ActivityLifecycleTask.PAUSED, null, null));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        sdk.execute(new ActivityLifecycleTask(this, activity, ActivityLifecycleTask.STOPPED, null, null));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // This is the only callback that blocks: the holder goes to the task so the module's
        // answer can come back before this method returns, since outState is consumed once it
        // does.
        ResultHolder result = new ResultHolder();
        sdk.execute(new ActivityLifecycleTask(this, activity, ActivityLifecycleTask.SAVE_INSTANCE_STATE, null, result));
        // await(50L) bounds the wait; a null result leaves outState untouched, and otherwise
        // putAll copies every entry, replacing keys of the same name.
        Bundle saved = result.await(50L);
        if (saved != null) {
            outState.putAll(saved);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        sdk.execute(new ActivityLifecycleTask(this, activity, ActivityLifecycleTask.DESTROYED, null, null));
    }
}
