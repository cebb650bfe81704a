/*
 * Holds the fields of one service request, which a client fills in before handing the request to
 * the broker; only version is fixed at construction, and the other fields are public and set
 * afterwards.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

/** A client's request for a service from the service broker. */
public class GetServiceRequest {
    public final int version;
    public String packageName;
    public Bundle extras;
    public Scope[] scopes;
    public Account account;
    public IBinder serviceBinder;
    public Feature[] features;
    public Feature[] clientRequestedFeatures;

    public GetServiceRequest(int version) {
        this.version = version;
    }
}
