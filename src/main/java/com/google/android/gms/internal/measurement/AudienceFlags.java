/*
 * Registers one long flag when the class initializes and returns it; since Flag.get returns the
 * default, value() yields 200.
 */
package com.google.android.gms.internal.measurement;

/** Static accessor of one long measurement flag. */
public final class AudienceFlags {
    static final Flag<Long> flag = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"))
            .createLongFlag("measurement.audience.filter_result_max_count", 200L);

    private AudienceFlags() {
    }

    public static long value() {
        return flag.get();
    }
}
