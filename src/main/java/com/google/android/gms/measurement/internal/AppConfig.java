/*
 * Reads the app's manifest meta-data once, at construction, to fix whether automatic screen
 * reporting is on. Feature checks read the given boolean flag on each call.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.Flag;

/** The app's measurement settings: feature flags and its manifest meta-data. */
final class AppConfig {
    private final boolean screenReportingEnabled;

    AppConfig(Context context) {
        Bundle metaData = null;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Missing package info, absent meta-data or an absent key all leave reporting on. Only an
        // explicit false in the meta-data turns it off. The value is fixed for this instance's
        // lifetime.
        screenReportingEnabled = metaData == null
                || metaData.getBoolean("google_analytics_automatic_screen_reporting_enabled", true);
    }

    boolean isFeatureEnabled(String appId, Flag<Boolean> flag) {
        return flag.get();
    }

    boolean isScreenReportingEnabled() {
        return screenReportingEnabled;
    }
}
