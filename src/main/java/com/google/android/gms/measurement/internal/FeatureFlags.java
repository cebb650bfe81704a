/*
 * Creates the measurement package's feature flags once, when the class loads. There are two
 * boolean flags, off by default, and one long flag with default 86400000, all from one factory
 * bound to the package's shared registry.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.Flag;
import com.google.android.gms.internal.measurement.FlagFactory;
import com.google.android.gms.internal.measurement.PackageFlags;

/** The measurement feature flags and the long flag the flag suppliers load. */
final class FeatureFlags {
    private static final FlagFactory FACTORY = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"));
    static final Flag<Boolean> MANUAL_SCREEN_REPORTING = FACTORY.createBooleanFlag("measurement.manual_screen_reporting", false);
    static final Flag<Boolean> SCREEN_REPORTING_TOGGLE = FACTORY.createBooleanFlag("measurement.screen_reporting_toggle", false);
    /**
     * ConfigFlagsSupplier reads this field so that this class, and with it each flag here, gets
     * created.
     */
    static final Flag<Long> longFlag = FACTORY.createLongFlag("measurement.config.cache_time", 86400000L);

    private FeatureFlags() {
    }
}
