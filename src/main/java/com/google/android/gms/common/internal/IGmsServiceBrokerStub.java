/*
 * Sends a service request to a broker in another process by packing it into a parcel and making a
 * transaction whose reply is not read.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.RemoteServiceProxy;

/** Calls a service broker in another process over its binder. */
final class IGmsServiceBrokerStub extends RemoteServiceProxy implements IGmsServiceBroker {
    IGmsServiceBrokerStub(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IGmsServiceBroker");
    }

    @Override
    public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
        // Writes the callback binder (null when callbacks is null), then the version, package name
        // and extras, in that order; parcel reads are positional, so the order must match the
        // receiver's, and 46 is the transaction code.
        Parcel data = obtainRequestParcel();
        data.writeStrongBinder(callbacks == null ? null : callbacks.asBinder());
        data.writeInt(request.version);
        data.writeString(request.packageName);
        data.writeBundle(request.extras);
        transactNoResult(46, data);
    }
}
