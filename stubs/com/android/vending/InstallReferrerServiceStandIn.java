// Stand-in: the Play Store's install-referrer service (the Play Store is not here). It answers
// transaction 1 of IGetInstallReferrerService with the referrer details it was given.
package com.android.vending;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerServiceStandIn extends Binder {
    private static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    private final Bundle referrer;
    public Bundle lastRequest;

    public InstallReferrerServiceStandIn(Bundle referrer) {
        this.referrer = referrer;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        lastRequest = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
        reply.writeNoException();
        reply.writeInt(1);
        referrer.writeToParcel(reply, 0);
        return true;
    }
}
