package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.res.Resources;

/** Reads string resources of the app. */
public final class AppResources {
    private AppResources() {
    }

    /** The string resource of that name in the package, or null when there is none. */
    public static String getString(Context context, String name, String resourcePackage) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no such string exists.
        int id = resources.getIdentifier(name, "string", resourcePackage);
        if (id == 0) {
            return null;
        }
        try {
            return resources.getString(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
