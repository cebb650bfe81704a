/*
 * Delivers one activity lifecycle callback to the measurement service as a queued task, choosing
 * the service method from the callback code fixed at construction. LifecycleListener builds one
 * task per callback and hands it to sdk.execute, and execute later stamps each call with the
 * inherited timestamp.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/** Forwards one activity callback other than started to the module. */
final class ActivityLifecycleTask extends SdkTask {
    /**
     * Codes stored in callback; started has no code because it goes through a separate task.
     */
    static final int CREATED = 0, RESUMED = 1, PAUSED = 2, STOPPED = 3, SAVE_INSTANCE_STATE = 4, DESTROYED = 5;
    private final LifecycleListener listener;
    private final Activity activity;
    private final int callback;
    private final Bundle savedInstanceState;
    private final ResultHolder result;

    ActivityLifecycleTask(LifecycleListener listener, Activity activity, int callback, Bundle savedInstanceState, ResultHolder result) {
        super(listener.sdk, true);
        this.listener = listener;
        this.activity = activity;
        this.callback = callback;
        this.savedInstanceState = savedInstanceState;
        this.result = result;
    }

    @Override
    void execute() throws RemoteException {
        // Throws if the service was never loaded, for example when InitTask got null from
        // loadDelegate.
        MeasurementService service = Preconditions.checkNotNull(listener.sdk.measurementService);
        IObjectWrapper wrapped = ObjectWrapper.wrap(activity);
        switch (callback) {
            case CREATED:
                service.onActivityCreated(wrapped, savedInstanceState, timestamp);
                break;
            case RESUMED:
                service.onActivityResumed(wrapped, timestamp);
                break;
            case PAUSED:
                service.onActivityPaused(wrapped, timestamp);
                break;
            case STOPPED:
                service.onActivityStopped(wrapped, timestamp);
                break;
            case SAVE_INSTANCE_STATE:
                service.onActivitySaveInstanceState(wrapped, result, timestamp);
                break;
            // Covers DESTROYED and any code outside 0 to 4, so an unknown value is reported as
            // destroyed.
            default:
                service.onActivityDestroyed(wrapped, timestamp);
                break;
        }
    }
}
