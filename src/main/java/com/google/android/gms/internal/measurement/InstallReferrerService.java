/*
 * Declares a binder interface with one call that sends a Bundle and returns a Bundle.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The Play Store's install-referrer service. */
public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
