package app.task;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.*;

import android.os.Looper;
import com.google.android.gms.common.*;
import com.google.android.gms.common.api.*;
import com.google.android.gms.common.internal.*;
import com.google.android.gms.tasks.*;
import java.util.*;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskLayerTest {
    final FakeClient client = new FakeClient();
    final ApiClient api = client.api;

    @Test
    public void callRunsOnOneConnectionPerKeyAndIsTrackedUntilDone() {
        client.connected = true;
        List<TaskCompletionSource<String>> sources = new ArrayList<>();
        Task<String> first = api.call(0, call(sources::add));
        api.call(1, TaskLayerTest.<String>call(sources::add));
        idle();
        PendingTaskTracker tracker = client.manager.connections.get(api).tracker;
        assertEquals(List.of(1, 2), List.of(client.manager.connections.size(), tracker.activeFeatureTasks.size()));
        sources.get(0).trySetResult("done");
        idle();
        assertEquals("done", first.getResult());
        assertEquals(Set.of(sources.get(1)), tracker.activeFeatureTasks.keySet());
    }

    @Test
    public void listenerIsStoredUnderItsKeyAndRemovedByIt() {
        client.connected = true;
        ListenerHolder<String> holder = new ListenerHolder<>("listener", new ListenerHolder.ListenerKey<>());
        ListenerHolder.ListenerKey<String> key = holder.key;
        RegistrationBuilder<Object, String> builder = new RegistrationBuilder<>();
        builder.listenerHolder = holder;
        builder.registerConsumer = (c, source) -> ((TaskCompletionSource) source).trySetResult(null);
        builder.unregisterConsumer = (c, source) -> ((TaskCompletionSource) source).trySetResult(true);
        Task<Void> registered = api.registerListener(builder);
        idle();
        assertTrue(registered.isSuccessful());
        assertTrue(client.manager.connections.get(api).registrations.containsKey(key));
        Task<Boolean> removed = api.removeListener(key);
        Task<Boolean> unknown = api.removeListener(key);
        idle();
        assertEquals(Arrays.asList(true, false, null, null), Arrays.asList(removed.getResult(), unknown.getResult(), holder.listener, holder.key));
    }

    @Test
    public void cancelFailsFlaggedCallsOrAll() {
        PendingTaskTracker tracker = new PendingTaskTracker();
        TaskCompletionSource<?> flagged = new TaskCompletionSource<>(), other = new TaskCompletionSource<>();
        tracker.activeFeatureTasks.put(flagged, true);
        tracker.activeFeatureTasks.put(other, false);
        Status status = new Status(16, "cancelled");
        tracker.cancelAll(false, status);
        assertEquals(16, ((ApiException) flagged.getTask().getException()).getStatusCode());
        assertFalse(other.getTask().isComplete());
        tracker.cancelAll(true, status);
        assertEquals("cancelled", other.getTask().getException().getMessage());
    }

    @Test
    public void waitingCallRunsOnceTheClientConnects() {
        Task<String> task = api.call(0, call(source -> source.trySetResult("ok")));
        idle();
        client.connection.onConnectionSuspended(2);
        idle();
        assertFalse(task.isComplete());
        client.callbacks.onReportServiceBinding(new ConnectionResult(0));
        idle();
        assertEquals("ok", task.getResult());
        client.connected = false;
        client.signIn = true;
        client.callbacks.onReportServiceBinding(new ConnectionResult(0));
        idle();
        assertTrue(client.connected);
        client.signOut.onSignOutComplete();
        idle();
        assertEquals(FakeClient.class.getName() + " disconnecting because it was signed out.", client.disconnectReason);
        new ConnectionListenerAdapter(client.manager).onBackgroundStateChanged(true);
        assertTrue(client.manager.handler.hasMessages(1, Boolean.TRUE));
        new HandlerExecutor(client.manager.handler).execute(() -> client.signIn = false);
        idle();
        assertFalse(client.signIn);
        assertEquals(List.of(false, 0L), List.of(new FlagThreadLocal(0).get(), new FlagThreadLocal(1).get()));
    }

    @SuppressWarnings("unchecked")
    static <T> TaskApiCall<Object, T> call(Consumer<TaskCompletionSource<T>> body) {
        TaskApiCall.Builder<Object, T> builder = new TaskApiCall.Builder<>();
        builder.executeCall = (client, source) -> body.accept((TaskCompletionSource<T>) source);
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    static <E extends Throwable> RuntimeException sneaky(Throwable thrown) throws E {
        throw (E) thrown;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Client with its manager and API; connected once asked for its remote service. */
    static class FakeClient implements Api.Client {
        final List<Integer> failures = new ArrayList<>();
        final ApiManager manager = new ApiManager(Looper.getMainLooper(), result -> failures.add(result.getErrorCode()));
        final ApiClient api = new TypedApiClient<>();
        final Set<Scope> scopes = Set.of(new Scope());
        boolean connected, signIn;
        RuntimeException serviceError;
        String disconnectReason;
        BaseGmsClient.ConnectionProgressReportCallbacks callbacks;
        BaseGmsClient.BaseConnectionCallbacks connection;
        BaseGmsClient.SignOutCallbacks signOut;
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> given) {
            if (serviceError != null) throw serviceError;
            connected = given == scopes; // connects only when given its own scopes
            if (connected) connection.onConnected(null);
        }
        public Set<Scope> getScopesForConnectionlessNonSignIn() { return scopes; }
        public void disconnect(String reason) { disconnectReason = reason; }
        public boolean isConnected() { return connected; }
        public boolean requiresSignIn() { return signIn; }
        public boolean isConnecting() { return callbacks != null && !connected; }
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks given, BaseGmsClient.BaseConnectionCallbacks connected, BaseGmsClient.SignOutCallbacks signedOut) { callbacks = given; connection = connected; signOut = signedOut; }
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks signOut) { }
        public void disconnect() { }
        public boolean requiresGooglePlayServices() { return false; }
        public int getMinApkVersion() { return 0; }
        public Feature[] getAvailableFeatures() { return null; }
        public String getLastDisconnectMessage() { return null; }
        public String getEndpointPackageName() { return null; }
        FakeClient() {
            api.manager = manager;
            api.client = this;
        }
    }
}
