package com.google.android.gms.measurement.internal;

/** A screen: name, class, id, whether the app logged it and its start time. */
public final class ScreenInfo {
    final String name;
    final String className;
    final long id;
    final boolean appScreen;
    final long timestamp;
    /**
     * The only mutable field, and it starts false.
     */
    boolean engagementPending;

    /**
     * A screen the app did not log, with timestamp 0.
     */
    ScreenInfo(String name, String className, long id) {
        this(name, className, id, false, 0L);
    }

    ScreenInfo(String name, String className, long id, boolean appScreen, long timestamp) {
        this.name = name;
        this.className = className;
        this.id = id;
        this.appScreen = appScreen;
        this.timestamp = timestamp;
    }
}
