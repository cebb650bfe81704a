// Stand-in: the measurement module's service (Google Play services is not here). It keeps what it
// is told, answers the getters from it and calls the registered listeners on each event.
package com.google.android.gms.measurement.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.EventListenerWrapper;
import com.google.android.gms.internal.measurement.MeasurementService;
import com.google.android.gms.internal.measurement.ResultHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppMeasurementDynamiteService extends Binder implements MeasurementService {
    public static volatile AppMeasurementDynamiteService last;
    public final List<Bundle> events = new CopyOnWriteArrayList<>();
    public final List<String> lifecycle = new CopyOnWriteArrayList<>();
    public final Map<String, Bundle> conditionalProperties = new ConcurrentHashMap<>();
    public volatile String userId;
    public volatile boolean enabled = true;
    private final List<EventListenerWrapper> listeners = new CopyOnWriteArrayList<>();
    /**
     * Each stub instance makes a new random id, and both getAppInstanceId and getLastAppInstanceId
     * return it, unlike the real app instance id, which stays the same across launches of an
     * installed app.
     */
    private final String appInstanceId = UUID.randomUUID().toString();
    private volatile String gmpAppId;
    private volatile String currentScreen;
    private long eventId;

    public AppMeasurementDynamiteService() {
        attachInterface(this, "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
        last = this;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    private static void send(ResultHolder result, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof ArrayList) {
            bundle.putParcelableArrayList("r", (ArrayList<Bundle>) value);
        } else if (value instanceof Long) {
            bundle.putLong("r", (Long) value);
        } else if (value instanceof Integer) {
            bundle.putInt("r", (Integer) value);
        } else {
            bundle.putString("r", (String) value);
        }
        result.send(bundle);
    }

    @Override
    public void initialize(IObjectWrapper context, String origin, String name, Bundle bundle, long timestamp) {
        gmpAppId = bundle == null ? null : bundle.getString("google_app_id");
    }

    @Override
    public void logEvent(String origin, String name, Bundle params, boolean filter, boolean secondary, long timestamp) {
        if (!enabled) {
            return;
        }
        // Events are only kept in memory with origin and name added to a copy of the params, and
        // listeners get the unmodified params; the real service queues events for upload instead.
        Bundle event = new Bundle(params);
        event.putString("origin", origin);
        event.putString("name", name);
        events.add(event);
        for (EventListenerWrapper listener : listeners) {
            listener.onEvent(origin, name, params, timestamp);
        }
    }

    @Override
    public void getAppInstanceId(ResultHolder result) {
        send(result, appInstanceId);
    }

    @Override
    public synchronized void generateEventId(ResultHolder result) {
        send(result, ++eventId);
    }

    @Override
    public void getCurrentScreenName(ResultHolder result) {
        send(result, currentScreen);
    }

    @Override
    public void getGmpAppId(ResultHolder result) {
        send(result, gmpAppId);
    }

    @Override
    public void setUserId(String userId, long timestamp) {
        this.userId = userId;
    }

    @Override
    public void clearUserProperties(String name) {
        conditionalProperties.remove(name);
    }

    @Override
    public void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClass, long timestamp) {
        currentScreen = screenName;
    }

    @Override
    public void getConditionalUserProperties(String name, String origin, ResultHolder result) {
        ArrayList<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalProperties.values()) {
            if (name == null || name.equals(property.getString("name"))) {
                found.add(property);
            }
        }
        send(result, found);
    }

    @Override
    public void setConditionalUserProperty(String name, String origin, Bundle params, long timestamp) {
        conditionalProperties.put(params.getString("name"), params);
    }

    @Override
    public void clearConditionalUserProperty(Bundle params) {
        conditionalProperties.remove(params.getString("name"));
    }

    @Override
    public void registerOnMeasurementEventListener(EventListenerWrapper listener) {
        listeners.add(listener);
    }

    @Override
    public void setMeasurementEnabled(boolean enabled, long timestamp) {
        this.enabled = enabled;
    }

    @Override
    public void getMaxUserProperties(String origin, ResultHolder result) {
        send(result, 25);
    }

    @Override
    public void logWithLevel(int level, String message, IObjectWrapper a, IObjectWrapper b, IObjectWrapper c) {
        lifecycle.add("log " + level + " " + message);
    }

    @Override
    public void getUserProperties(String origin, String name, boolean includeInternal, ResultHolder result) {
        Bundle properties = new Bundle();
        for (Bundle property : conditionalProperties.values()) {
            properties.putString(property.getString("name"), property.getString("value"));
        }
        result.send(properties);
    }

    @Override
    public void getLastAppInstanceId(ResultHolder result) {
        send(result, appInstanceId);
    }

    private void record(String callback, IObjectWrapper activity) {
        lifecycle.add(callback + " " + ObjectWrapper.unwrap(activity).getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(IObjectWrapper activity, Bundle savedInstanceState, long timestamp) {
        record("created", activity);
    }

    @Override
    public void onActivityStarted(IObjectWrapper activity, long timestamp) {
        record("started", activity);
    }

    @Override
    public void onActivityResumed(IObjectWrapper activity, long timestamp) {
        record("resumed", activity);
    }

    @Override
    public void onActivityPaused(IObjectWrapper activity, long timestamp) {
        record("paused", activity);
    }

    @Override
    public void onActivityStopped(IObjectWrapper activity, long timestamp) {
        record("stopped", activity);
    }

    @Override
    public void onActivitySaveInstanceState(IObjectWrapper activity, ResultHolder result, long timestamp) {
        record("saved", activity);
        result.send(new Bundle());
    }

    @Override
    public void onActivityDestroyed(IObjectWrapper activity, long timestamp) {
        record("destroyed", activity);
    }
}
