/*
 * Registers one long flag when the class initializes and returns it; Flag.get answers the default,
 * so value() yields 3600000.
 */
package com.google.android.gms.internal.measurement;

/** Static accessor of one long measurement flag. */
public final class ConfigFlags {
    static final Flag<Long> flag = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"))
            .createLongFlag("measurement.config.cache_time.service", 3600000L);

    private ConfigFlags() {
    }

    public static long value() {
        return flag.get();
    }
}
