// Stand-in: the GMS service broker (Google Play services is not here). Handed to BaseGmsClient
// through Robolectric's bind-service hook, it answers getService with the service binder it holds.
package com.google.android.gms.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public class GmsServiceBrokerStandIn extends Binder implements IGmsServiceBroker {
    private final IBinder serviceBinder;
    public GetServiceRequest lastRequest;

    public GmsServiceBrokerStandIn(IBinder serviceBinder) {
        this.serviceBinder = serviceBinder;
        attachInterface(this, "com.google.android.gms.common.internal.IGmsServiceBroker");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
        lastRequest = request;
        callbacks.onPostInitComplete(0, serviceBinder, null);
    }
}
