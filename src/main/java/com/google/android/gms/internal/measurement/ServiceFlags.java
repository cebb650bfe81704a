/*
 * Holds one long flag of the measurement package, default 5000, created when the class loads;
 * value reads it on every call.
 */
package com.google.android.gms.internal.measurement;

/** Static accessor of one long measurement flag. */
public final class ServiceFlags {
    static final Flag<Long> flag = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"))
            .createLongFlag("measurement.service_client.idle_disconnect_millis", 5000L);

    private ServiceFlags() {
    }

    public static long value() {
        return flag.get();
    }
}
