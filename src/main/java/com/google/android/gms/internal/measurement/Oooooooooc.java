package com.google.android.gms.internal.measurement;

/** Static accessor of one long measurement flag. */
public final class Oooooooooc {
    static final Flag<Long> flag = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"))
            .createLongFlag("measurement.upload.max_events_per_bundle", 1000L);

    private Oooooooooc() {
    }

    public static long Ooooooooooooooooooooooooooooooooo() {
        return flag.get();
    }
}
