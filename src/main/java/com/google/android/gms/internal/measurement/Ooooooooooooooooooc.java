package com.google.android.gms.internal.measurement;

/** Static accessor of one long measurement flag. */
public final class Ooooooooooooooooooc {
    static final Flag<Long> flag = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"))
            .createLongFlag("measurement.experiment.max_ids", 50L);

    private Ooooooooooooooooooc() {
    }

    public static long Ooooooooooooooooooooooooooooooo() {
        return flag.get();
    }
}
