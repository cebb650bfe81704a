package com.google.android.gms.measurement.internal;

import android.content.Context;

/** The package whose resources hold the app's measurement settings. */
public final class AppResourcePackage {
    private AppResourcePackage() {
    }

    public static String resolve(Context context) {
        // Always the app's own package name.
        return context.getPackageName();
    }
}
