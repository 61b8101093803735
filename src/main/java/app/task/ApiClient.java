package app.task;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * API client: runs calls on its client through the manager, this API client being the key of its
 * connection.
 */
public class ApiClient {
    /**
     * Both are set from outside and must be set before any call, since the manager connects
     * through client.
     */
    public ApiManager manager;
    public Api.Client client;

    /** Runs a built call of the kind (2: best-effort write) and returns its task. */
    public final <T> Task<T> call(int kind, TaskApiCall<?, T> call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        // The cast requires a BuiltTaskApiCall; the returned task completes through source.
        this.manager.execute(new TaskCompletingCall<T>(kind, (BuiltTaskApiCall) call, source, new StatusExceptionMapper()), this);
        return source.getTask();
    }

    /** Registers the builder's listener; the task completes as its register consumer says. */
    public final <A, L> Task<Void> registerListener(RegistrationBuilder<A, L> builder) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // The unregister call is built with the registration so a later removal can run the
        // matching call.
        RegisteredListener registration = new RegisteredListener(new BuiltListenerRegistration<>(builder), new BuiltUnregisterCall<>(builder));
        this.manager.execute(new RegisterListenerTask(registration, source), this);
        return source.getTask();
    }

    /** Removes the listener registered under the key; the task ends false for an unknown key. */
    public final Task<Boolean> removeListener(ListenerHolder.ListenerKey<?> key) {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        // This ApiClient is the connection key, so all its requests share one connection and
        // queue.
        this.manager.execute(new ListenerRemovalTask(key, source), this);
        return source.getTask();
    }
}
