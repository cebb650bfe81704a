/*
 * Holds one long flag of the measurement package, default 65536, created when the class loads;
 * value reads it on every call.
 */
package com.google.android.gms.internal.measurement;

/** Static accessor of one long measurement flag. */
public final class UploadFlags {
    static final Flag<Long> flag = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"))
            .createLongFlag("measurement.upload.max_bundle_size", 65536L);

    private UploadFlags() {
    }

    public static long value() {
        return flag.get();
    }
}
