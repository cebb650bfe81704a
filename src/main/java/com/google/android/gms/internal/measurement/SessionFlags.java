/*
 * Holds one long flag of the measurement package, default 3600000, created when the class loads;
 * value reads it on every call.
 */
package com.google.android.gms.internal.measurement;

/** Static accessor of one long measurement flag. */
public final class SessionFlags {
    static final Flag<Long> flag = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"))
            .createLongFlag("measurement.upload.window_interval", 3600000L);

    private SessionFlags() {
    }

    public static long value() {
        return flag.get();
    }
}
