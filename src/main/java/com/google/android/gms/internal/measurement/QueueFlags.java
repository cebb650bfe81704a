/*
 * Exposes two long flags of the measurement package. Both are created once, when the class loads,
 * with defaults 100 and 2419200000, and each accessor reads its flag through get on every call.
 */
package com.google.android.gms.internal.measurement;

/** Static accessors of the upload queue's maximum size and age flags. */
public final class QueueFlags {
    /**
     * Both flags come from one factory bound to the shared registry of that package name.
     */
    private static final FlagFactory FACTORY = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"));
    static final Flag<Long> maxSize = FACTORY.createLongFlag("measurement.upload.max_bundles", 100L);
    static final Flag<Long> maxAge = FACTORY.createLongFlag("measurement.upload.max_queue_time", 2419200000L);

    private QueueFlags() {
    }

    public static long maxSize() {
        return maxSize.get();
    }

    public static long maxAge() {
        return maxAge.get();
    }
}
