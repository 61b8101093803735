package app.task;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/**
 * Manager of the connections to API clients: one connection per API key, all run on the handler's
 * thread.
 */
public final class ApiManager {
    /**
     * All connection state is touched only on this handler's thread, so the maps and queues take
     * no locks.
     */
    public final Handler handler;
    public final Map<Object, ClientConnection<?>> connections = new HashMap<>();
    public final FailureCallback failureCallback;

    public ApiManager(Looper looper, FailureCallback failureCallback) {
        this.handler = new Handler(looper);
        this.failureCallback = failureCallback;
    }

    /** Hands the call to the connection of the API client on the handler's thread. */
    public final void execute(BaseApiCall call, ApiClient api) {
        // computeIfAbsent runs on the handler, so concurrent callers still get a single connection
        // per ApiClient.
        this.handler.post(() -> this.connections.computeIfAbsent(api, key -> new ClientConnection<>(key, api.client)).enqueue(call));
    }

    /**
     * Connection to one client: its calls wait until the client is connected. The client reports
     * being connected, suspended or signed out to it, and it handles each on the handler.
     */
    public final class ClientConnection<O> implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.SignOutCallbacks {
        public final Object key;
        public final Api.Client client;
        /**
         * Filled by RegisterListenerTask; a second registration under one key replaces the first.
         */
        public final Map<ListenerHolder.ListenerKey<?>, RegisteredListener> registrations = new HashMap<>();
        /**
         * Calls in arrival order; one leaves after it ran without a DeadObjectException, or when
         * the connection fails.
         */
        public final Queue<BaseApiCall> waiting = new ArrayDeque<>();
        public final PendingTaskTracker tracker = new PendingTaskTracker();

        public ClientConnection(Object key, Api.Client client) {
            this.key = key;
            this.client = client;
        }

        /** Queues the call and runs it at once if connected, else asks the client to connect. */
        public final void enqueue(BaseApiCall call) {
            this.waiting.add(call);
            if (this.client.isConnected()) {
                runWaitingCalls();
            } else if (!this.client.isConnecting()) {
                this.client.connect(new ConnectCallbacks(ApiManager.this, this.client, this.key), this, this);
            }
        }

        @Override
        public final void onConnected(Bundle connectionHint) {
            // Client callbacks may come from another thread, so each is reposted to the handler.
            ApiManager.this.handler.post(new ConnectedCheckRunnable(this));
        }

        @Override
        public final void onConnectionSuspended(int cause) {
            ApiManager.this.handler.post(new DeferredCallbackRunnable(this, cause));
        }

        @Override
        public final void onSignOutComplete() {
            ApiManager.this.handler.post(new SignOutRunnable(new ClientHolder(this)));
        }

        /** Runs the waiting calls in order while the client is connected. */
        public final void runWaitingCalls() {
            // isConnected is checked each turn, since a call may drop the connection.
            while (this.client.isConnected() && !this.waiting.isEmpty()) {
                BaseApiCall call = this.waiting.peek();
                // onComplete runs before execute, and runs again when a call kept after a dead
                // object is retried.
                call.onComplete(this.tracker, this.client.requiresSignIn());
                try {
                    call.execute(this);
                } catch (DeadObjectException deadObjectException) {
                    // The call stays first in line for when the connection is back.
                    onSuspended(1);
                    return;
                }
                // Removed only after execute returned, so a failed call stays at the head.
                this.waiting.remove();
            }
        }

        /** Reports the connection suspended for the cause; the waiting calls keep waiting. */
        public final void onSuspended(int cause) {
            Log.w("GoogleApiManager", "Connection suspended, cause " + cause);
        }

        /** Fails the waiting calls with the result's code and hands the result on. */
        public final void onConnectionFailed(ConnectionResult result, Exception exception) {
            Status status = new Status(result.getErrorCode());
            // Every waiting call fails with the same status; the queue ends empty before the
            // failure callback runs.
            while (!this.waiting.isEmpty()) {
                this.waiting.remove().failWithStatus(status);
            }
            ApiManager.this.failureCallback.onFailure(result);
        }
    }

    /** Callbacks of one client's connect: the binding's result is applied on the handler. */
    public static final class ConnectCallbacks implements BaseGmsClient.ConnectionProgressReportCallbacks {
        public final ApiManager manager;
        public final Api.Client client;
        public final Object key;
        public boolean connected;

        public ConnectCallbacks(ApiManager manager, Api.Client client, Object key) {
            this.manager = manager;
            this.client = client;
            this.key = key;
        }

        @Override
        public final void onReportServiceBinding(ConnectionResult result) {
            this.manager.handler.post(new ConnectRunnable(this, result));
        }

        /** Finishes a signed-in connect by asking the client for its remote service. */
        public final void connectSignedIn() {
            // Passes no account accessor, only the client's connectionless non-sign-in scopes.
            this.client.getRemoteService(null, this.client.getScopesForConnectionlessNonSignIn());
        }
    }
}
