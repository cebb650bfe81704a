/*
 * Checks that InstallReferrerProxy passes the request bundle to the given store service and
 * returns that service's referrer bundle. InstallReferrerServiceStandIn is built with the answer
 * to give and records the last request, so one call verifies both directions.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.android.vending.InstallReferrerServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerProxyTest {
    @Test
    public void referrerComesBackOverTheBinder() throws Exception {
        Bundle referrer = new Bundle();
        referrer.putString("install_referrer", "utm_source=store");
        InstallReferrerServiceStandIn store = new InstallReferrerServiceStandIn(referrer);
        Bundle request = new Bundle();
        request.putString("package_name", "cleaner");
        Bundle answer = new InstallReferrerProxy(store).getInstallReferrer(request);
        assertEquals("utm_source=store", answer.getString("install_referrer"));
        assertEquals("cleaner", store.lastRequest.getString("package_name"));
    }
}
