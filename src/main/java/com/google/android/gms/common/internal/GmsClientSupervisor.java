package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/** Binds and unbinds the services of GMS clients on the application context. */
public class GmsClientSupervisor {
    private static GmsClientSupervisor instance;
    private final Context context;

    private GmsClientSupervisor(Context context) {
        this.context = context;
    }

    /**
     * Keeps one shared instance for the last application context seen. A call with a different
     * application context replaces it instead of keeping both.
     */
    public static synchronized GmsClientSupervisor getInstance(Context context) {
        // Binding runs on the application context, so bindings do not hang on the caller's
        // activity.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new GmsClientSupervisor(appContext);
        }
        return instance;
    }

    /** Binds the action in the package; false when the service cannot be bound. */
    public boolean bindService(ServiceInfo serviceInfo, ServiceConnection connection, String tag) {
        Intent intent = new Intent(serviceInfo.action).setPackage(serviceInfo.packageName);
        try {
            // A SecurityException is reported as false, like any failed bind. The tag is never
            // read.
            return context.bindService(intent, connection, serviceInfo.bindFlags);
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Only the connection decides what is unbound; package, action, flags and tag are ignored.
     */
    public void unbindService(String packageName, String action, int bindFlags, ServiceConnection connection, String tag) {
        context.unbindService(connection);
    }

    /** Package, action and bind flags of a service to bind. */
    public static final class ServiceInfo {
        final String packageName;
        final String action;
        final int bindFlags;

        public ServiceInfo(String packageName, String action, int bindFlags) {
            this.packageName = packageName;
            this.action = action;
            this.bindFlags = bindFlags;
        }
    }
}
