/*
 * Binder client for the install-referrer interface named in the constructor. getInstallReferrer
 * writes the request bundle behind a presence marker, sends transaction 1 and reads back a bundle
 * that may be null.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerProxy extends RemoteServiceProxy implements InstallReferrerService {
    InstallReferrerProxy(IBinder binder) {
        super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeParcelable(data, bundle);
        // transactForResult recycles the request, and the reply must be recycled here once the
        // bundle is read.
        Parcel reply = transactForResult(1, data);
        Bundle result = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }
}
