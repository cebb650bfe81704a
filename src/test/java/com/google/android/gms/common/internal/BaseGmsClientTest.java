/*
 * Exercises BaseGmsClient under Robolectric. setUp registers GmsServiceBrokerStandIn as the
 * service bound for the start action, and a small Client subclass supplies that action, the
 * descriptor and a binder-to-interface conversion. The connection callbacks and the failure
 * listener append strings to events, so each test checks both the client state and the exact order
 * of callbacks. connect starts the connection and then idles the main looper, since the client was
 * built on that looper and its queued work runs only when the looper is drained. Tests cover a
 * full connect and disconnect, a suspension and a bind that fails.
 */
package com.google.android.gms.common.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;


import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseGmsClientTest {
    private static final String ACTION = "com.example.START";
    private static final String DESCRIPTOR = "com.example.IService";

    /**
     * The service is found through ACTION, and the interface is recovered from the bound binder
     * through DESCRIPTOR.
     */
    static class Client extends BaseGmsClient<IInterface> {
        Client(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
            // The main looper is passed so callbacks land where the tests can drain them with
            // idle.
            super(context, Looper.getMainLooper(), 1, callbacks, failed, null);
        }

        @Override
        protected String getStartServiceAction() {
            return ACTION;
        }

        @Override
        protected String getServiceDescriptor() {
            return DESCRIPTOR;
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        protected IInterface createServiceInterface(IBinder binder) {
            // Because service was attached to serviceBinder under DESCRIPTOR in the same process,
            // queryLocalInterface returns that very object, which lets the test use assertSame on
            // getService.
            return binder.queryLocalInterface(DESCRIPTOR);
        }
    }

    private final List<String> events = new ArrayList<>();
    private final Binder serviceBinder = new Binder();
    /**
     * IInterface has the single method asBinder, so the lambda answers serviceBinder.
     */
    private final IInterface service = () -> serviceBinder;
    private Application app;
    private GmsServiceBrokerStandIn broker;
    private Client client;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this attach, queryLocalInterface would return null and getService could not
        // yield service.
        serviceBinder.attachInterface(service, DESCRIPTOR);
        broker = new GmsServiceBrokerStandIn(serviceBinder);
        // Any bindService call with an equal intent, meaning the same action and package, is
        // answered with broker as the bound binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setPackage("com.google.android.gms"), new ComponentName("com.google.android.gms", "Broker"), broker);
        client = new Client(app, new BaseGmsClient.ConnectionCallbacks() {
            public void onConnected2(Bundle hint) {
                events.add("connected");
            }

            public void onConnectionSuspended(int cause) {
                events.add("suspended " + cause);
            }
        }, result -> events.add("failed " + result.getErrorCode()));
    }

    private void connect() {
        // ConnectionListener is an inner class, so it is created from the client instance.
        client.connect(client.new ConnectionListener());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsGetsServiceAndDisconnects() throws Exception {
        connect();
        assertTrue(client.isConnected());
        assertSame(service, client.getService());
        // The broker keeps the last request it received; its packageName must be this app's.
        assertEquals(app.getPackageName(), broker.lastRequest.packageName);
        client.disconnect();
        assertFalse(client.isConnected());
        // Once disconnected, getService throws IllegalStateException.
        assertThrows(IllegalStateException.class, client::getService);
        // A single event shows that disconnect calls no suspension or failure callback.
        assertEquals(List.of("connected"), events);
    }

    @Test
    public void suspensionIsReportedAndEndsTheConnection() {
        connect();
        client.notifyConnectionSuspended(1);
        // Idling runs whatever notifyConnectionSuspended queued on the main looper before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(client.isConnected());
        // Robolectric also reports the unbind as a disconnect, which real Android does not.
        assertEquals(List.of("connected", "suspended 1"), events.subList(0, 2));
    }

    @Test
    public void bindFailureIsReportedAsConnectionFailure() {
        // With ACTION declared unbindable, bindService fails, the client never connects, and the
        // failure listener's entry comes first, with error code 16.
        shadowOf(app).declareActionUnbindable(ACTION);
        connect();
        assertFalse(client.isConnected());
        assertEquals("failed 16", events.get(0));
    }
}
