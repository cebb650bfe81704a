package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class LongFlagSuppliersTest {
    @Test
    public void longSuppliersAnswerTheirFlagDefaults() {
        assertEquals(Arrays.asList(3600000L, 86400000L, 5000L, 65536L, 3600000L, 3600000L, 500L, 15000L, 100L, 200L,
                10000L, 2419200000L, 1800000L, 50, 1000L), Arrays.asList(LongFlagSupplier1.INSTANCE.get(),
                LongFlagSupplier2.INSTANCE.get(), LongFlagSupplier3.INSTANCE.get(), LongFlagSupplier4.INSTANCE.get(),
                LongFlagSupplier5.INSTANCE.get(), LongFlagSupplier6.INSTANCE.get(), LongFlagSupplier7.INSTANCE.get(),
                LongFlagSupplier8.INSTANCE.get(), LongFlagSupplier9.INSTANCE.get(), LongFlagSupplier10.INSTANCE.get(),
                LongFlagSupplier11.INSTANCE.get(), LongFlagSupplier12.INSTANCE.get(), LongFlagSupplier13.INSTANCE.get(),
                Ooooooooooooooooooo0.Oooooooooooooooooooooooooooooooooo.get(),
                Ooooooooooooooooooo00.Oooooooooooooooooooooooooooooooooo.get()));
    }
}
