/*
 * Checks the default value each flag supplier returns by comparing two lists in one assertion, so
 * a mismatch prints every value at once. The fourteenth expected entry is the int 50, so
 * ExperimentFlagsSupplier must return an Integer for the boxed values to compare equal.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class LongFlagSuppliersTest {
    @Test
    public void longSuppliersAnswerTheirFlagDefaults() {
        assertEquals(Arrays.asList(3600000L, 86400000L, 5000L, 65536L, 3600000L, 3600000L, 500L, 15000L, 100L, 200L,
                10000L, 2419200000L, 1800000L, 50, 1000L), Arrays.asList(ConfigFlagsSupplier.INSTANCE.get(),
                CacheTimeSupplier.INSTANCE.get(), ServiceFlagsSupplier.INSTANCE.get(), UploadFlagsSupplier.INSTANCE.get(),
                IntervalSupplier.INSTANCE.get(), SessionFlagsSupplier.INSTANCE.get(), EngagementFlagsSupplier.INSTANCE.get(),
                DelaySupplier.INSTANCE.get(), QueueMaxSizeSupplier.INSTANCE.get(), AudienceFlagsSupplier.INSTANCE.get(),
                TimeoutSupplier.INSTANCE.get(), QueueMaxAgeSupplier.INSTANCE.get(), ConsentFlagsSupplier.INSTANCE.get(),
                ExperimentFlagsSupplier.INSTANCE.get(),
                EventsPerBundleFlagsSupplier.INSTANCE.get()));
    }
}
