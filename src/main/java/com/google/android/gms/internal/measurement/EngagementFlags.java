/*
 * Registers the minimum upload delay flag when the class initializes; value() yields 500, the
 * default, which Flag.get always returns.
 */
package com.google.android.gms.internal.measurement;

/** Static accessor of one long measurement flag. */
public final class EngagementFlags {
    static final Flag<Long> flag = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"))
            .createLongFlag("measurement.upload.minimum_delay", 500L);

    private EngagementFlags() {
    }

    public static long value() {
        return flag.get();
    }
}
