/*
 * Registers the max-events-per-bundle flag when the class initializes; value() yields its default
 * of 1000, which is what Flag.get returns.
 */
package com.google.android.gms.internal.measurement;

/** Static accessor of one long measurement flag. */
public final class EventsPerBundleFlags {
    static final Flag<Long> flag = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"))
            .createLongFlag("measurement.upload.max_events_per_bundle", 1000L);

    private EventsPerBundleFlags() {
    }

    public static long value() {
        return flag.get();
    }
}
