/*
 * Registers the upload retry flag when the class initializes; value() returns its default of
 * 1800000 because Flag.get returns the default.
 */
package com.google.android.gms.internal.measurement;

/** Static accessor of one long measurement flag. */
public final class ConsentFlags {
    static final Flag<Long> flag = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"))
            .createLongFlag("measurement.upload.retry_time", 1800000L);

    private ConsentFlags() {
    }

    public static long value() {
        return flag.get();
    }
}
