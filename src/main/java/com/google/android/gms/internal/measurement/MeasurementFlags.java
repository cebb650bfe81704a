/*
 * Registers four long flags through one shared factory when the class initializes, and exposes
 * each through a static getter that returns its default.
 */
package com.google.android.gms.internal.measurement;

/** Static accessors of the measurement cache time, interval, delay and timeout flags. */
public final class MeasurementFlags {
    private static final FlagFactory FACTORY = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"));
    /**
     * Declaration order matters, because FACTORY must be set before these lines run. The defaults
     * that get returns are 86400000, 3600000, 15000 and 10000.
     */
    static final Flag<Long> cacheTime = FACTORY.createLongFlag("measurement.config.cache_time", 86400000L);
    static final Flag<Long> interval = FACTORY.createLongFlag("measurement.upload.interval", 3600000L);
    static final Flag<Long> delay = FACTORY.createLongFlag("measurement.upload.initial_upload_delay_time", 15000L);
    static final Flag<Long> timeout = FACTORY.createLongFlag("measurement.ad_id_cache_time", 10000L);

    private MeasurementFlags() {
    }

    public static long cacheTime() {
        return cacheTime.get();
    }

    public static long interval() {
        return interval.get();
    }

    public static long delay() {
        return delay.get();
    }

    public static long timeout() {
        return timeout.get();
    }
}
