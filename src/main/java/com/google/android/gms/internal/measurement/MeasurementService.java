/*
 * Lists the calls the app side makes on the measurement module, which the tasks in this package
 * issue; methods that produce data write it into a ResultHolder the caller holds instead of
 * returning it.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** The measurement module's service; getters answer through a ResultHolder. */
public interface MeasurementService extends IInterface {
    /**
     * InitTask calls this right after the delegate loads; the context arrives wrapped in an
     * IObjectWrapper.
     */
    void initialize(IObjectWrapper context, String origin, String name, Bundle bundle, long timestamp) throws RemoteException;

    /**
     * EventLogTask passes the event's own timestamp here, or the task's timestamp when none was
     * given.
     */
    void logEvent(String origin, String name, Bundle params, boolean needMaxCountFilter, boolean secondaryFlag, long timestamp) throws RemoteException;

    void getAppInstanceId(ResultHolder result) throws RemoteException;

    void generateEventId(ResultHolder result) throws RemoteException;

    void getCurrentScreenName(ResultHolder result) throws RemoteException;

    void getGmpAppId(ResultHolder result) throws RemoteException;

    void setUserId(String userId, long timestamp) throws RemoteException;

    void clearUserProperties(String name) throws RemoteException;

    void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClass, long timestamp) throws RemoteException;

    void getConditionalUserProperties(String name, String origin, ResultHolder result) throws RemoteException;

    void setConditionalUserProperty(String name, String origin, Bundle params, long timestamp) throws RemoteException;

    void clearConditionalUserProperty(Bundle params) throws RemoteException;

    /**
     * Takes the wrapper that relays module events to the app's listener.
     */
    void registerOnMeasurementEventListener(EventListenerWrapper listener) throws RemoteException;

    void setMeasurementEnabled(boolean enabled, long timestamp) throws RemoteException;

    void getMaxUserProperties(String origin, ResultHolder result) throws RemoteException;

    /**
     * LogTask wraps the arguments so that arbitrary objects can cross this interface.
     */
    void logWithLevel(int level, String message, IObjectWrapper firstArg, IObjectWrapper secondArg, IObjectWrapper thirdArg) throws RemoteException;

    void getUserProperties(String origin, String name, boolean includeInternal, ResultHolder result) throws RemoteException;

    void getLastAppInstanceId(ResultHolder result) throws RemoteException;

    /**
     * The activity callbacks take the wrapped activity and the task's timestamp;
     * ActivityLifecycleTask issues all of them except onActivityStarted.
     */
    void onActivityCreated(IObjectWrapper activity, Bundle savedInstanceState, long timestamp) throws RemoteException;

    void onActivityStarted(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityResumed(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityPaused(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityStopped(IObjectWrapper activity, long timestamp) throws RemoteException;

    /**
     * LifecycleListener waits briefly on this holder and copies any bundle it receives into the
     * activity's saved state.
     */
    void onActivitySaveInstanceState(IObjectWrapper activity, ResultHolder result, long timestamp) throws RemoteException;

    void onActivityDestroyed(IObjectWrapper activity, long timestamp) throws RemoteException;
}
