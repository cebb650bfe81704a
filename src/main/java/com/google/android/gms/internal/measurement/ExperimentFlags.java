/*
 * Registers the experiment id limit flag when the class initializes; value() returns 50 because
 * Flag.get answers the default.
 */
package com.google.android.gms.internal.measurement;

/** Static accessor of one long measurement flag. */
public final class ExperimentFlags {
    static final Flag<Long> flag = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"))
            .createLongFlag("measurement.experiment.max_ids", 50L);

    private ExperimentFlags() {
    }

    public static long value() {
        return flag.get();
    }
}
