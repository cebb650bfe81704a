/*
 * Manages a client's binding to a remote service broker. It connects, asks the broker for the
 * service binder, and reports success, failure or suspension to callbacks. Each step after the
 * bind runs as a numbered message posted to one handler on the caller's looper. Each message
 * carries the connection generation in arg1, and the handler discards messages whose generation no
 * longer matches, so work from an older attempt or a disconnected client is dropped. The state (1
 * disconnected, 2 and 3 connecting, 4 connected, 5 after a suspension) is guarded by stateLock,
 * while the broker reference has its own lock. A successful path runs through
 * checkAvailabilityAndConnect, the bind in setState, onServiceConnected storing the broker,
 * ErrorTask triggering getRemoteService through ConnectionListener, and ConnectTask moving the
 * state to 4 once the broker returns a matching binder.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.concurrent.GuardedBy;

import unnamed.BaseHandler;

/**
 * Base client that binds to the GMS service broker and tracks the connection state.
 */
public abstract class BaseGmsClient<T extends IInterface> {

    /**
     * Shared zero-length array sent as the request's features and returned by default from
     * getAvailableFeatures, so the default is an empty array rather than null.
     */
    private static final Feature[] EMPTY_FEATURES = new Feature[0];
    /**
     * Binder callbacks post messages here instead of acting directly, so their effects are handled
     * on the looper given to the constructor.
     */
    final Handler handler;
    private final Context context;
    private final GmsClientSupervisor serviceSupervisor;
    private final com.google.android.gms.common.GoogleApiAvailability googleApiAvailability;
    /**
     * Guards connectionState, service and serviceConnection. serviceBrokerLock separately guards
     * serviceBroker, so binder callbacks can replace the broker without taking this lock.
     */
    private final Object stateLock = new Object();
    private final Object serviceBrokerLock = new Object();
    /**
     * Pending listener holders. disconnect clears each one's listener and empties the list, and a
     * holder removes itself when it unregisters.
     */
    private final ArrayList<ListenerHolder<?>> listenerHolders = new ArrayList<>();
    /**
     * Passed to GetServiceRequest as the client version in getRemoteService.
     */
    private final int clientVersion;
    // Callbacks provided at construction.
    private final ConnectionCallbacks connectionCallbacks;
    private final OnConnectionFailedListener connectionFailedListener;
    private final String serviceTag;
    /**
     * Bumped by disconnect and by a connect that replaces a live binding. Messages store the value
     * current at posting time in arg1, and GmsHandler ignores any whose arg1 differs, so a result
     * from an earlier attempt cannot affect the current one.
     */
    protected AtomicInteger connectionGeneration = new AtomicInteger(0);
    /**
     * Receives the outcome of the broker connection. It is set by connect and
     * reportConnectionFailure and called from ErrorTask and from the handler's failure branches,
     * which call it without a null check.
     */
    protected ConnectionProgressCallbacks connectionProgressCallbacks;
    @GuardedBy("mLock")
    private int connectionState = 1;
    /**
     * Status remembered from a message 4 and reported if a message 5 follows. ConnectTask clears
     * it on success.
     */
    private ConnectionResult connectionResult = null;
    private boolean disconnecting = false; // Set once binding through the explicit service action has failed.
    @GuardedBy("mServiceBrokerLock")
    private IGmsServiceBroker serviceBroker;
    @GuardedBy("mLock")
    private T service;
    @GuardedBy("mLock")
    private GmsServiceConnection serviceConnection;
    /**
     * Package, action and flags of the last bind, kept so the matching unbind passes the same
     * values.
     */
    private ServiceInfo connectionInfo;

    /**
     * Creates a client that uses the shared supervisor and availability checker.
     */
    protected BaseGmsClient(Context context,
                            Looper looper,
                            int clientSettingsBaseService,
                            ConnectionCallbacks connectionCallbacks,
                            OnConnectionFailedListener connectionFailedListener,
                            String serviceTag) {
        // Both callbacks must be non-null on this path. The other constructor accepts null
        // callbacks, and the rest of the class checks for null before calling them.
        this(context, looper, GmsClientSupervisor.getInstance(context),
                GoogleApiAvailability.getInstance(),
                clientSettingsBaseService,
                (ConnectionCallbacks) Preconditions.checkNotNull(connectionCallbacks),
                (OnConnectionFailedListener) Preconditions.checkNotNull(connectionFailedListener),
                serviceTag);
    }

    /**
     * Takes the supervisor and availability checker explicitly. Only the context, looper,
     * supervisor and availability checker are checked for null here.
     */
    protected BaseGmsClient(Context context,
                            Looper looper,
                            GmsClientSupervisor supervisor,
                            GoogleApiAvailability api,
                            int clientSettingsBaseService,
                            ConnectionCallbacks connectionCallbacks,
                            OnConnectionFailedListener connectionFailedListener,
                            String serviceTag) {
        this.context = Preconditions.checkNotNull(context, "Context must not be null");
        Preconditions.checkNotNull(looper, "Looper must not be null");
        this.serviceSupervisor = Preconditions.checkNotNull(supervisor,
                "Supervisor must not be null");
        this.googleApiAvailability =
                Preconditions.checkNotNull(api, "API availability must not be null");
        // The looper is used only to build the handler, so every posted message is handled on that
        // looper's thread.
        this.handler = new GmsHandler(looper);
        this.clientVersion = clientSettingsBaseService;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        this.serviceTag = serviceTag;
    }

    /**
     * Decides whether a failed bind may be retried against the explicit action in the client's own
     * package. It needs the disconnecting flag to be clear, a non-empty descriptor and explicit
     * action, and the descriptor name to load as a class through Class.forName. Any missing piece
     * returns false.
     */
    private final boolean canUseServiceAction() {
        if (disconnecting) {
            return false;
        }

        if (TextUtils.isEmpty(getServiceDescriptor())) {
            return false;
        }

        if (TextUtils.isEmpty(getExplicitStartServiceAction())) {
            return false;
        }

        try {
            Class.forName(getServiceDescriptor());
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * True only in state 3, the connecting state that may bind through the explicit action.
     */
    private final boolean isBinding() {
        synchronized (stateLock) {
            return connectionState == 3;
        }
    }

    /**
     * Tag passed to the supervisor on bind and unbind. Falls back to the context's class name when
     * no tag was given.
     */
    private final String getServiceTag() {
        return this.serviceTag == null ? this.context.getClass().getName() : this.serviceTag;
    }

    /**
     * Posts message 5 when the client is in state 3, also setting disconnecting so
     * canUseServiceAction refuses further retries, and posts message 4 otherwise. The handler may
     * answer a message 4 by rebinding in state 3.
     */
    private final void sendStatusMessage(int errorCode) {
        Handler handler;
        int what;
        if (isBinding()) {
            what = 5;
            disconnecting = true;
        } else {
            what = 4;
        }

        handler = this.handler;
        handler.sendMessage(handler.obtainMessage(what, this.connectionGeneration.get(),
                16));

    }

    /**
     * Compare-and-set on the state under stateLock: the state moves to newState only when it
     * currently equals expectedState. ConnectTask relies on this so a late reply cannot overwrite
     * a state other than 2 or 3.
     */
    private final boolean updateStateIfMatches(int expectedState, int newState, T service) {
        synchronized (this.stateLock) {
            if (this.connectionState != expectedState) {
                return false;
            }
            setState(newState, service);
            return true;
        }
    }

    /**
     * Sets the connection state.
     */
    private final void setState(int state, T service) {
        // A service must be passed exactly when the new state is 4, so setState(4, null) or
        // setState(2, svc) fails this precondition before anything changes.
        boolean serviceExpected;
        boolean serviceGiven = false;
        if (state == 4) {
            serviceExpected = true;
        } else {
            serviceExpected = false;
        }
        if (service != null) {
            serviceGiven = true;
        }
        Preconditions.checkArgument(serviceExpected == serviceGiven);
        synchronized (this.stateLock) {
            // The state is stored before the switch, so the connectionState check in the 2/3 case
            // sees the new value.
            this.connectionState = state;
            this.service = service;
            // The subclass hook runs inside stateLock, before any bind or unbind.
            onSetState(state, service);
            switch (state) {
                case 1:
                    // Disconnected: unbind with the same package, action and flags used for
                    // binding, then forget the connection so the next connect starts fresh.
                    GmsServiceConnection serviceConnection = this.serviceConnection;
                    if (serviceConnection != null) {
                        this.serviceSupervisor.unbindService(this.connectionInfo.getPackageName(),
                                this.connectionInfo.getServiceName(), this.connectionInfo.getBindFlags(),
                                serviceConnection,
                                getServiceTag());
                        this.serviceConnection = null;
                        break;
                    }
                    break;
                case 2:
                case 3:
                    // A binding left over from an earlier connect is unbound first. The generation
                    // is bumped so messages still queued for the old binding are discarded.
                    if (!(this.serviceConnection == null || this.connectionInfo == null)) {

                        Log.e("GmsClient", new StringBuilder((String.valueOf(this.connectionInfo.getPackageName()).length() + 70) + String.valueOf(this.connectionInfo.getServiceName()).length()).append("Calling connect() while still connected, missing disconnect() for ").append(this.connectionInfo.getPackageName()).append(" on ").append(this.connectionInfo.getServiceName()).toString());
                        this.serviceSupervisor.unbindService(this.connectionInfo.getPackageName(),
                                this.connectionInfo.getServiceName(),
                                this.connectionInfo.getBindFlags(),
                                this.serviceConnection,
                                getServiceTag());
                        this.connectionGeneration.incrementAndGet();
                    }
                    // The new connection captures the current generation, and its callbacks post
                    // messages with that value.
                    this.serviceConnection = new GmsServiceConnection(this.connectionGeneration.get());
                    // State 2, or state 3 without an explicit action, binds the default action in
                    // getServicePackageName(). State 3 with an explicit action binds that action
                    // inside the client's own package.
                    if (this.connectionState != 3 || getExplicitStartServiceAction() == null) {
                        this.connectionInfo = new ServiceInfo(getServicePackageName(), getStartServiceAction(), false, 129);
                    } else {
                        this.connectionInfo = new ServiceInfo(getContext().getPackageName(),
                                getExplicitStartServiceAction(), true,
                                129);
                    }
                    ServiceInfo serviceInfo = this.connectionInfo;
                    String servicePackage = serviceInfo.getPackageName();
                    String serviceName = this.connectionInfo.getServiceName();
                    int bindFlags = this.connectionInfo.getBindFlags();
                    GmsServiceConnection connection = this.serviceConnection;
                    String serviceTag = getServiceTag();
                    // A bind that cannot start is reported as error 16 through message 7.
                    // ErrorTask turns it into a reset and failure, or into the explicit-action
                    // retry when sign-in is required.
                    if (!this.serviceSupervisor.bindService(new GmsClientSupervisor.ServiceInfo(servicePackage, serviceName, bindFlags), connection, serviceTag)) {

                        String packageName = this.connectionInfo.getPackageName();
                        serviceInfo = this.connectionInfo;
                        Log.e("GmsClient", new StringBuilder((String.valueOf(packageName).length() + 34) + String.valueOf(serviceInfo.getServiceName()).length()).append("unable to connect to service: ").append(packageName).append(" on ").append(serviceInfo.getServiceName()).toString());
                        sendErrorMessage(16, null, this.connectionGeneration.get());
                        break;
                    }
                    break;
                case 4:
                    // Reached through updateStateIfMatches in ConnectTask, with the non-null
                    // service it created.
                    onConnectedService(service);
                    break;
            }
        }
    }

    /**
     * Posts a connection failure with the given error code and resolution.
     */
    protected void reportConnectionFailure(ConnectionProgressCallbacks callbacks,
                                           int errorCode,
                                           PendingIntent resolutionIntent) {
        // Replaces the progress callbacks, so this failure reaches the callbacks given here rather
        // than those passed to connect. The message carries the current generation, so a
        // disconnect before it is handled drops it.
        this.connectionProgressCallbacks =
                (BaseGmsClient.ConnectionProgressCallbacks) Preconditions.checkNotNull(callbacks,
                        "Connection progress callbacks cannot be null.");
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(3,
                connectionGeneration.get(),
                errorCode,
                resolutionIntent));
    }

    /**
     * Notifies this {@code GmsClient} that the connection has been lost. Any calls to
     * {@link #isConnected()} from within your ConnectionCallbacks.onConnectionSuspended should
     * return {@code false}.
     */
    public void notifyConnectionSuspended(int cause) {
        // The handler answers message 6 by switching to state 5, informing the callbacks, then
        // returning to 1 if nothing changed the state in between.
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(6,
                connectionGeneration.get(),
                cause));
    }

    /**
     * Called by the inner connection once a PostInit message has been received.
     */
    protected void postInitComplete(int statusCode,
                                    IBinder service,
                                    Bundle resolutionData,
                                    int connectionGeneration) {
        // Uses the generation recorded by PostInitCallbacks when the request was made, not the
        // current one, so a reply to a request made before a disconnect is released unprocessed.
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(1,
                connectionGeneration,
                -1,
                new ConnectTask(statusCode, service,
                        resolutionData)));
    }

    /**
     * Called after the connection has been suspended.
     */
    protected void onConnectionSuspended(int cause) {
        System.currentTimeMillis();
    }

    protected void onConnectionFailure(ConnectionResult result) {
        result.getErrorCode();
        System.currentTimeMillis();
    }

    /**
     * Called when the {@code GmsClient} has become connected.
     */
    protected void onConnectedService(T service) {
        System.currentTimeMillis();
    }

    /**
     * Returns whether a connection attempt is in progress.
     */
    public boolean isConnecting() {
        synchronized (stateLock) {
            return connectionState == 2 || connectionState == 3;
        }
    }

    public boolean isConnected() {
        synchronized (stateLock) {
            return this.connectionState == 4;
        }
    }

    /**
     * Returns the IInterface which is used by this client.
     */
    public final T getService() throws DeadObjectException {
        synchronized (stateLock) {
            // State 5 gets DeadObjectException. Any other state except 4 fails in checkConnected
            // with IllegalStateException.
            if (connectionState == 5) throw new DeadObjectException();
            checkConnected();
            Preconditions.checkState(service != null,
                    "Client is connected but service is null");
            return this.service;
        }
    }

    /**
     * Indicates whether the login account is needed to create a connection.
     */
    public boolean requiresBinderAccount() {
        // When true, getRemoteService sends an account, substituting a placeholder for null,
        // together with the accessor's binder.
        return false;
    }

    /**
     * Indicates whether the login account is needed to create a connection.
     */
    public boolean requiresAccount() {
        return false;
    }

    /**
     * Called when the service has been set in a new connection state.
     */
    void onSetState(int state, T service) {
    }

    /**
     * Requests the remote service from the service broker.
     *
     * @param accountAccessor The account for the user associated with this request, if any.
     * @param scopes          The scopes of the current request.
     */
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        // Builds a GetServiceRequest and sends it to the stored broker with a PostInitCallbacks
        // tagged with the current generation. The broker's reply comes back through
        // postInitComplete as message 1.
        Bundle options = createServiceRequestExtras();
        GetServiceRequest request = new GetServiceRequest(this.clientVersion);
        request.packageName = this.context.getPackageName();
        request.extras = options;
        // A null scope set leaves request.scopes unset, while an empty set gives an empty array.
        if (scopes != null) {
            request.scopes = scopes.toArray(new Scope[scopes.size()]);
        }
        if (requiresBinderAccount()) {
            // When a binder account is required but getAccount() returns null, a placeholder
            // account of type com.google is sent instead.
            request.account = getAccount() != null ? getAccount() : new Account("<<default account>>", "com.google");
            if (accountAccessor != null) {
                request.serviceBinder = accountAccessor.asBinder();
            }
        } else if (requiresAccount()) {
            // No placeholder on this branch, so the account may be null.
            request.account = getAccount();
        }
        request.features = EMPTY_FEATURES;
        request.clientRequestedFeatures = getAvailableFeatures();
        try {
            // The broker is read under its lock because binder callbacks may replace or clear it
            // at any time.
            synchronized (this.serviceBrokerLock) {
                if (this.serviceBroker != null) {
                    this.serviceBroker.getService(new PostInitCallbacks(this, this.connectionGeneration.get()), request);
                }
            }
        } catch (DeadObjectException e) {
            notifyConnectionSuspended(1);
        } catch (SecurityException e) {
            throw e;
        } catch (RemoteException | RuntimeException e) {
            postInitComplete(8, null, null, this.connectionGeneration.get());
        }
    }

    /**
     * Action of a service in the client's own package to bind to instead of the default
     * service, or null if there is none.
     */
    protected String getExplicitStartServiceAction() {
        // A non-null value is used only when binding in state 3 and only if canUseServiceAction
        // allows it.
        return null;
    }

    public Bundle getExtraArgs() {
        return null;
    }

    /**
     * Action used to bind to the service.
     */
    protected abstract String getStartServiceAction();

    protected String getServicePackageName() {
        // Package used for the default bind.
        return "com.google.android.gms";
    }

    /**
     * Interface descriptor expected from the bound service.
     */
    protected abstract String getServiceDescriptor();

    /**
     * Minimum version passed to the availability check in checkAvailabilityAndConnect.
     */
    public abstract int getMinApkVersion();

    protected Set<Scope> getScopes() {
        // Default scopes sent by ConnectionListener's service request.
        return Collections.emptySet();
    }

    /**
     * When this client is for an API that wishes to pass along state to the server other than scopes,
     * override this method.
     */
    protected Bundle createServiceRequestExtras() {
        return new Bundle();
    }

    /**
     * Gets the account being used by this client, or null.
     */
    public Account getAccount() {
        return null;
    }

    /**
     * Whether a failed broker connection may be retried through the explicit service action.
     */
    protected boolean requiresSignIn() {
        // Returning true lets ErrorTask and the handler retry a failed bind through the explicit
        // action, provided canUseServiceAction allows it.
        return false;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Wraps the binder returned by the broker. Returning null makes ConnectTask treat the success
     * as a failure with code 8.
     */
    protected abstract T createServiceInterface(IBinder iBinder);

    public Feature[] getAvailableFeatures() {
        return EMPTY_FEATURES;
    }

    /**
     * Bumps the generation first so every message already queued is ignored or released. It then
     * detaches all pending listeners, drops the broker and moves to state 1, which unbinds.
     */
    public void disconnect() {
        this.connectionGeneration.incrementAndGet();
        synchronized (this.listenerHolders) {
            int length = this.listenerHolders.size();
            for (int i = 0; i < length; i++) {
                this.listenerHolders.get(i).clearListener();
            }
            this.listenerHolders.clear();
        }
        synchronized (this.serviceBrokerLock) {
            this.serviceBroker = null;
        }
        setState(1, null);
    }

    /**
     * Stores the progress callbacks and moves to state 2, which starts the bind. The bind result
     * arrives as message 7.
     */
    public void connect(BaseGmsClient.ConnectionProgressCallbacks connectionProgressCallbacks) {
        this.connectionProgressCallbacks =
                Preconditions.checkNotNull(
                        connectionProgressCallbacks,
                        "Connection progress callbacks cannot be null.");
        setState(2, null);
    }

    protected final void checkConnected() {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    /**
     * Message 7 wraps an ErrorTask with the given code. Code 0 means the broker bound, and any
     * other code is a bind failure.
     */
    protected final void sendErrorMessage(int clientReturnCode, Bundle bundle, int connectionGeneration) {
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(7, connectionGeneration, -1, new ErrorTask(clientReturnCode, null)));
    }

    /**
     * Checks availability against getMinApkVersion(). A non-zero status resets to state 1 and
     * reports that status through a ConnectionListener, which passes it to the connection-failed
     * listener. Status 0 connects with a ConnectionListener, so a successful broker bind leads
     * straight to getRemoteService.
     */
    public void checkAvailabilityAndConnect() {
        int availableStatus = this.googleApiAvailability.isGooglePlayServicesAvailable(this.context, getMinApkVersion());
        if (availableStatus != 0) {
            setState(1, null);
            reportConnectionFailure(new ConnectionListener(), availableStatus, null);
            return;
        }
        connect(new ConnectionListener());
    }

    private final void onConnectionInfoReceived(ConnectionInfo connectionInfo) {
    }

    /**
     * Interface for clients to get notified once this client's connection has completed.
     */
    public interface ConnectionCallbacks {

        /**
         * Called when the client is connected to the service.
         *
         * @param connectionHint any associated meta data returned when establishing the connection.
         *                       This field is implementation-dependent and may be null.
         */
        void onConnected2(Bundle connectionHint);

        /**
         * Called when the connection to the service has been suspended.
         *
         * @param cause specifies the source of the connection suspension.
         */
        void onConnectionSuspended(int cause);
    }

    /**
     * Interface for GmsClient to notify their user once their connection has failed and won't
     * automatically resume.
     */
    public interface OnConnectionFailedListener {

        /**
         * Called when the client is failed connected to the service, and won't automatically resume.
         */
        void onConnectionFailed(ConnectionResult result);
    }

    /**
     * Receives the outcome of a connection attempt.
     */
    public interface ConnectionProgressCallbacks {
        void onConnectionResult(ConnectionResult result);
    }

    /**
     * ServiceConnection for one binding. Its generation stamps the messages it posts, so results
     * of a replaced binding are discarded.
     */
    public final class GmsServiceConnection implements ServiceConnection {

        private final int connectionId;

        public GmsServiceConnection(int connectionId) {
            this.connectionId = connectionId;
        }

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // A null binder is handled like a bind failure with code 16 through sendStatusMessage.
            if (iBinder == null) {
                sendStatusMessage(16);
                return;
            }
            synchronized (serviceBrokerLock) {
                IGmsServiceBroker iGmsServiceBroker;
                BaseGmsClient baseGmsClient = BaseGmsClient.this;
                if (iBinder == null) {
                    iGmsServiceBroker = null;
                } else {
                    // A broker living in this process is used directly. Otherwise the binder is
                    // wrapped in IGmsServiceBrokerStub.
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof IGmsServiceBroker)) {
                        iGmsServiceBroker = new IGmsServiceBrokerStub(iBinder);
                    } else {
                        iGmsServiceBroker = (IGmsServiceBroker) queryLocalInterface;
                    }
                }
                baseGmsClient.serviceBroker = iGmsServiceBroker;
            }
            // Code 0 tells ErrorTask the broker is ready, which leads through the progress
            // callbacks to getRemoteService.
            sendErrorMessage(0, null, this.connectionId);
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            // Clearing the broker stops getRemoteService from sending requests, and message 6 with
            // cause 1 then reports a suspension.
            synchronized (BaseGmsClient.this.serviceBrokerLock) {
                BaseGmsClient.this.serviceBroker = null;
            }
            Handler handler = BaseGmsClient.this.handler;
            handler.sendMessage(handler.obtainMessage(6, this.connectionId, 1));
        }
    }

    /**
     * Delivers a value to a listener once and then unregisters itself.
     */
    protected abstract class ListenerHolder<TListener> {

        /**
         * Cleared by clearListener, for example on disconnect, after which notifyListener calls
         * onUnavailable instead of delivering.
         */
        private TListener listener;
        /**
         * Set once notifyListener has delivered or called onUnavailable.
         */
        private boolean removed;

        public ListenerHolder(TListener listener) {
            this.listener = listener;
            this.removed = false;
        }

        /**
         * Reads the listener under the holder's lock but delivers outside it. A null listener
         * triggers onUnavailable. A RuntimeException from deliverTo triggers onUnavailable and
         * propagates before the holder is marked removed or unregistered. After a normal delivery
         * the holder is marked removed and unregisters itself.
         */
        public final void notifyListener() {
            TListener listener;
            synchronized (this) {
                listener = this.listener;
                if (this.removed) {
                    String valueOf = String.valueOf(this);
                    new StringBuilder(String.valueOf(valueOf).length() + 47).append("Callback proxy ").append(valueOf).append(" being reused. This is not safe.").toString();
                }
            }
            if (listener != null) {
                try {
                    deliverTo(listener);
                } catch (RuntimeException e) {
                    onUnavailable();
                    throw e;
                }
            } else {
                onUnavailable();
            }
            synchronized (this) {
                this.removed = true;
            }
            unregister();
        }

        protected abstract void deliverTo(TListener tListener);

        protected abstract void onUnavailable();

        public final void unregister() {
            // Clears the listener, then removes this holder from the client's list under that
            // list's lock.
            clearListener();
            synchronized (listenerHolders) {
                listenerHolders.remove(this);
            }
        }

        public final void clearListener() {
            synchronized (this) {
                listener = null;
            }
        }
    }

    /**
     * Binder callback handed to the broker along with the generation at request time. The owner
     * reference is dropped after the first reply, so a second reply fails the non-null
     * precondition.
     */
    public static final class PostInitCallbacks extends IGmsCallbacks.Stub {
        private BaseGmsClient connectionInfoOwner;
        private final int connectionId;

        public PostInitCallbacks(BaseGmsClient gmsClient, int connectionId) {
            this.connectionInfoOwner = gmsClient;
            this.connectionId = connectionId;
        }

        @Override
        public final void onAccountValidationComplete(int statusCode, Bundle data) {
            Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
        }

        @Override
        public final void onPostInitCompleteWithConnectionInfo(int statusCode, IBinder service, ConnectionInfo info) {
            // Passes the connection info to the owner, then completes with the bundle carried
            // inside the info.
            Preconditions.checkNotNull(this.connectionInfoOwner, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
            Preconditions.checkNotNull(info);
            this.connectionInfoOwner.onConnectionInfoReceived(info);
            onPostInitComplete(statusCode, service, info.bundle);
        }

        @Override
        public final void onPostInitComplete(int statusCode, IBinder service, Bundle resolutionData) {
            Preconditions.checkNotNull(this.connectionInfoOwner, "onPostInitComplete can be called only once per call to getRemoteService");
            // Reposts the reply on the client's handler with the recorded generation, then forgets
            // the owner.
            this.connectionInfoOwner.postInitComplete(statusCode, service, resolutionData, this.connectionId);
            this.connectionInfoOwner = null;
        }
    }

    /**
     * Handles a status code from the service: success is passed to
     * {@link #handleServiceSuccess()}, anything else resets the state and reports a failure.
     */
    private abstract class ServiceTask extends ListenerHolder {

        private final int statusCode;
        private final Bundle resolutionExtras;

        protected ServiceTask(int statusCode, Bundle resolutionExtras) {
            // The listener is always Boolean.TRUE, so the task is skipped only if its holder was
            // cleared.
            super(Boolean.TRUE);
            this.statusCode = statusCode;
            this.resolutionExtras = resolutionExtras;
        }

        @Override
        protected final void deliverTo(Object obj) {
            Boolean didGetTask = (Boolean) obj;
            // A null listener resets the client to state 1 without reporting anything.
            if (didGetTask == null) {
                setState(1, null);
                return;
            }
            PendingIntent resolution = null;
            // Status 0 calls handleServiceSuccess and turns a false return into
            // ConnectionResult(8). Status 10 resets and throws. Any other status resets and
            // reports that status with the pendingIntent from resolutionExtras, if present. For
            // example, a ConnectTask with status 6 and a bundle holding a pendingIntent reports
            // ConnectionResult(6, that intent).
            switch (this.statusCode) {
                case 0:
                    if (!handleServiceSuccess()) {
                        setState(1, null);
                        onFailure(new ConnectionResult(8, null));
                    }
                    break;
                case 10:
                    // The state is reset before throwing so the client is not left connecting. The
                    // exception propagates out of notifyListener and through the handler.
                    setState(1, null);
                    throw new IllegalStateException(String.format("A fatal developer error has occurred. Class name: %s. Start service action: %s. Service Descriptor: %s. ", new Object[]{getClass().getSimpleName(), getStartServiceAction(), getServiceDescriptor()}));
                default:
                    setState(1, null);
                    if (this.resolutionExtras != null) {
                        resolution = (PendingIntent) this.resolutionExtras.getParcelable("pendingIntent");
                    }
                    onFailure(new ConnectionResult(this.statusCode, resolution));
                    break;
            }
        }

        /**
         * A task released by the handler reports nothing to any callback.
         */
        @Override
        protected final void onUnavailable() {
        }

        protected abstract boolean handleServiceSuccess();

        protected abstract void onFailure(ConnectionResult connectionResult);

    }

    /**
     * Requests the remote service once availability has been confirmed.
     */
    protected class ConnectionListener implements BaseGmsClient.ConnectionProgressCallbacks {
        public ConnectionListener() {
        }

        @Override
        public void onConnectionResult(ConnectionResult result) {
            // A successful bind asks the broker for the service with the scopes from getScopes().
            // A failure goes to the connection-failed listener if one was supplied.
            if (result.isSuccess()) {
                getRemoteService(null, getScopes());
            } else if (connectionFailedListener != null) {
                connectionFailedListener.onConnectionFailed(result);
            }
        }
    }

    /**
     * Reports the result of connecting to the service broker.
     */
    protected final class ErrorTask extends ServiceTask {
        public ErrorTask(int statusCode, Bundle bundle) {
            // Passes null extras, so failures reported by this task carry no resolution intent.
            super(statusCode, null);
        }

        @Override
        protected final boolean handleServiceSuccess() {
            // The broker bind only reports RESULT_SUCCESS to the progress callbacks. State 4 is
            // reached later, through ConnectTask.
            connectionProgressCallbacks.onConnectionResult(ConnectionResult.RESULT_SUCCESS);
            return true;
        }

        @Override
        protected final void onFailure(ConnectionResult connectionResult) {
            // Without sign-in, or when the explicit action cannot be used, the failure goes to the
            // progress callbacks and the hook. Otherwise a retry follows. deliverTo has already
            // reset the state to 1, so sendStatusMessage posts message 4. The handler then stores
            // ConnectionResult(16) and rebinds in state 3 through the explicit action.
            if (!requiresSignIn() || !canUseServiceAction()) {
                connectionProgressCallbacks.onConnectionResult(connectionResult);
                onConnectionFailure(connectionResult);
                return;
            }
            sendStatusMessage(16);
        }
    }

    /**
     * Completes the connection once the service broker has returned the service binder.
     */
    protected final class ConnectTask extends ServiceTask {

        private final IBinder binder;

        /**
         * Constructor, takes the service binder from the remote
         */
        public ConnectTask(int statusCode, IBinder binder, Bundle bundle) {
            super(statusCode, bundle);
            this.binder = binder;
        }

        /**
         * Checks the binder's descriptor, creates the service interface and marks the client
         * as connected.
         */
        @Override
        protected final boolean handleServiceSuccess() {
            String interfaceDescriptor;
            try {
                // A binder whose descriptor cannot be read, or differs from
                // getServiceDescriptor(), fails. Otherwise the created interface moves the state
                // from 2 or 3 to 4. If the state is neither 2 nor 3, or the interface is null, the
                // method fails and deliverTo reports code 8.
                interfaceDescriptor = this.binder.getInterfaceDescriptor();
            } catch (RemoteException e) {
                return false;
            }
            if (getServiceDescriptor().equals(interfaceDescriptor)) {
                T createServiceInterface = createServiceInterface(this.binder);
                if (createServiceInterface == null
                        || !(updateStateIfMatches(2, 4, createServiceInterface)
                        || updateStateIfMatches(3, 4, createServiceInterface))) {
                    return false;
                }
                // The remembered status is cleared on success, and onConnected2 receives
                // getExtraArgs() as its hint.
                connectionResult = null;
                Bundle connectionHint = getExtraArgs();
                if (connectionCallbacks != null) {
                    connectionCallbacks.onConnected2(connectionHint);
                }
                return true;
            }
            String serviceDescriptor = getServiceDescriptor();
            Log.e("GmsClient", new StringBuilder((String.valueOf(serviceDescriptor).length() + 34) + String.valueOf(interfaceDescriptor).length()).append("service descriptor mismatch: ").append(serviceDescriptor).append(" vs. ").append(interfaceDescriptor).toString());
            return false;
        }

        @Override
        protected final void onFailure(ConnectionResult connectionResult) {
            // Failures of the broker reply skip the progress callbacks and go straight to the
            // connection-failed listener, if any, and then to the hook.
            if (connectionFailedListener != null) {
                connectionFailedListener.onConnectionFailed(connectionResult);
            }
            onConnectionFailure(connectionResult);
        }
    }

    /**
     * Handles connection messages on the client's looper.
     */
    final class GmsHandler extends BaseHandler {

        public GmsHandler(Looper looper) {
            super(looper);
        }

        private static boolean isRetryableMessage(Message message) {
            // The handler treats the obj of messages 1, 2 and 7 as a ListenerHolder, so only these
            // can be released or notified.
            return message.what == 2 || message.what == 1 || message.what == 7;
        }

        private void releaseCallback(Message message) {
            // Tells the task it will not be delivered and removes it from the pending list.
            ListenerHolder listenerHolder = (ListenerHolder) message.obj;
            listenerHolder.onUnavailable();
            listenerHolder.unregister();
        }

        @Override
        public final void handleMessage(Message message) {
            // Stale generation: tasks in messages 1, 2 and 7 are released, and any other stale
            // message is dropped. For example, disconnect raises the generation from 3 to 4, so a
            // queued message 7 with arg1 3 is released unprocessed.
            if (connectionGeneration.get() != message.arg1) {
                if (isRetryableMessage(message)) {
                    releaseCallback(message);
                }
            } else if ((message.what == 1
                    || message.what == 7
                    || ((message.what == 4) && !requiresSignIn())
                    || message.what == 5)
                    && !isConnecting()) {
                // Messages 1, 7 and 5, and 4 when sign-in is not required, go to releaseCallback
                // when no connection attempt is in progress. Message 4 with sign-in required gets
                // through in state 1, because ErrorTask resets to state 1 before asking for the
                // explicit-action retry.
                releaseCallback(message);
            } else if (message.what == 4) {
                // Remembers the status code, then reports failure when the explicit action cannot
                // be used, or else calls setState(3), which binds through the explicit action.
                connectionResult = new ConnectionResult(message.arg2);
                if (!canUseServiceAction() || disconnecting) {
                    ConnectionResult connectionResult2 = connectionResult != null
                            ? connectionResult : new ConnectionResult(8);
                    connectionProgressCallbacks.onConnectionResult(connectionResult2);
                    onConnectionFailure(connectionResult2);
                    return;
                }

                setState(3, null);
            } else if (message.what == 5) {
                // The explicit-action bind failed: report the status remembered from the earlier
                // message 4, or code 8 if none was stored.
                ConnectionResult connectionResult3 = connectionResult != null
                        ? connectionResult : new ConnectionResult(8);
                connectionProgressCallbacks.onConnectionResult(connectionResult3);
                onConnectionFailure(connectionResult3);
            } else if (message.what == 3) {
                // Failure posted by reportConnectionFailure. obj becomes the resolution only when
                // it is a PendingIntent.
                ConnectionResult connectionResult = new ConnectionResult(message.arg2, message.obj instanceof PendingIntent ? (PendingIntent) message.obj : null);
                connectionProgressCallbacks.onConnectionResult(connectionResult);
                onConnectionFailure(connectionResult);
            } else if (message.what == 6) {
                // State 5 is set before the callbacks run, so isConnected() is false inside them.
                // Afterwards the state returns to 1, which unbinds, unless a callback already
                // changed it.
                setState(5, null);
                if (connectionCallbacks != null) {
                    connectionCallbacks.onConnectionSuspended(message.arg2);
                }
                onConnectionSuspended(message.arg2);
                updateStateIfMatches(5, 1, null);
            } else if (message.what == 2 && !isConnected()) {
                // Message 2 needs a connected client, otherwise its task is released.
                releaseCallback(message);
            } else if (isRetryableMessage(message)) {
                ((ListenerHolder) message.obj).notifyListener();
            } else {
                int i = message.what;
                // Any other message code is logged as unexpected, with a stack trace.
                Log.wtf("GmsClient", new StringBuilder(45).append("Don't know how to handle message: ").append(i).toString(), new Exception());
            }
        }
    }
}
