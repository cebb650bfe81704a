/*
 * Looks up a MeasurementService attached locally to a binder under the module's descriptor.
 */
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;

/** Turns the module's binder into its MeasurementService. */
public final class MeasurementServiceStub {
    static final String DESCRIPTOR = "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService";

    private MeasurementServiceStub() {
    }

    /**
     * Null input, or a binder whose local interface is missing or of another type, yields null, so
     * callers must check the result.
     */
    public static MeasurementService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof MeasurementService ? (MeasurementService) local : null;
    }
}
