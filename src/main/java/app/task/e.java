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
public final class e {
    public final Handler y;
    public final Map<Object, a_2<?>> w = new HashMap<>();
    public final FailureCallback failureCallback;

    public e(Looper looper, FailureCallback failureCallback) {
        this.y = new Handler(looper);
        this.failureCallback = failureCallback;
    }

    /** Hands the call to the connection of the API client on the handler's thread. */
    public final void execute(BaseApiCall call, p_2 api) {
        this.y.post(() -> this.w.computeIfAbsent(api, key -> new a_2<>(key, api.client)).a(call));
    }

    /**
     * Connection to one client: its calls wait until the client is connected. The client reports
     * being connected, suspended or signed out to it, and it handles each on the handler.
     */
    public final class a_2<O> implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.SignOutCallbacks {
        public final Object key;
        public final Api.Client b;
        public final Map<h_2.a_2<?>, c0_2> f = new HashMap<>();
        public final Queue<BaseApiCall> waiting = new ArrayDeque<>();
        public final PendingTaskTracker tracker = new PendingTaskTracker();

        public a_2(Object key, Api.Client client) {
            this.key = key;
            this.b = client;
        }

        /** Queues the call and runs it at once if connected, else asks the client to connect. */
        public final void a(BaseApiCall call) {
            this.waiting.add(call);
            if (this.b.isConnected()) {
                m();
            } else if (!this.b.isConnecting()) {
                this.b.connect(new c_2(e.this, this.b, this.key), this, this);
            }
        }

        @Override
        public final void onConnected(Bundle connectionHint) {
            e.this.y.post(new ConnectedCheckRunnable(this));
        }

        @Override
        public final void onConnectionSuspended(int cause) {
            e.this.y.post(new DeferredCallbackRunnable(this, cause));
        }

        @Override
        public final void onSignOutComplete() {
            e.this.y.post(new SignOutRunnable(new ClientHolder(this)));
        }

        /** Runs the waiting calls in order while the client is connected. */
        public final void m() {
            while (this.b.isConnected() && !this.waiting.isEmpty()) {
                BaseApiCall call = this.waiting.peek();
                call.onComplete(this.tracker, this.b.requiresSignIn());
                try {
                    call.execute(this);
                } catch (DeadObjectException deadObjectException) {
                    // The call stays first in line for when the connection is back.
                    b(1);
                    return;
                }
                this.waiting.remove();
            }
        }

        /** Reports the connection suspended for the cause; the waiting calls keep waiting. */
        public final void b(int cause) {
            Log.w("GoogleApiManager", "Connection suspended, cause " + cause);
        }

        /** Fails the waiting calls with the result's code and hands the result on. */
        public final void c(ConnectionResult result, Exception exception) {
            Status status = new Status(result.getErrorCode());
            while (!this.waiting.isEmpty()) {
                this.waiting.remove().failWithStatus(status);
            }
            e.this.failureCallback.onFailure(result);
        }
    }

    /** Callbacks of one client's connect: the binding's result is applied on the handler. */
    public static final class c_2 implements BaseGmsClient.ConnectionProgressReportCallbacks {
        public final e manager;
        public final Api.Client a;
        public final Object b;
        public boolean e;

        public c_2(e manager, Api.Client client, Object key) {
            this.manager = manager;
            this.a = client;
            this.b = key;
        }

        @Override
        public final void onReportServiceBinding(ConnectionResult result) {
            this.manager.y.post(new ConnectRunnable(this, result));
        }

        /** Finishes a signed-in connect by asking the client for its remote service. */
        public final void c() {
            this.a.getRemoteService(null, this.a.getScopesForConnectionlessNonSignIn());
        }
    }
}
