/*
 * Declares the three answers a broker can send back for a service request: a service binder with
 * resolution data, an account check result, or a binder with connection details.
 */
package com.google.android.gms.common.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Callbacks a service broker answers a service request through. */
public interface IGmsCallbacks extends IInterface {
    void onPostInitComplete(int statusCode, IBinder service, Bundle resolutionData) throws RemoteException;

    void onAccountValidationComplete(int statusCode, Bundle data) throws RemoteException;

    void onPostInitCompleteWithConnectionInfo(int statusCode, IBinder service, ConnectionInfo info) throws RemoteException;

    /**
     * Subclasses implement the three callbacks; attachInterface registers this object under the
     * descriptor so that an in-process queryLocalInterface finds it.
     */
    abstract class Stub extends Binder implements IGmsCallbacks {
        public Stub() {
            attachInterface(this, "com.google.android.gms.common.internal.IGmsCallbacks");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
