package app.task;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs the register consumer with kind 3 and records the registration under its listener key.
 */
public final class RegisterListenerTask extends TaskSourceCall<Void> {
    public final RegisteredListener registrationHolder;

    public RegisterListenerTask(RegisteredListener registrationHolder, TaskCompletionSource<Void> taskSource) {
        super(3, taskSource);
        this.registrationHolder = registrationHolder;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiManager.ClientConnection<?> client) {
        // Features and auto-resolve come from the registration, not from this task.
        return registrationHolder.registration.features;
    }

    @Override
    public final boolean shouldAutoResolve(ApiManager.ClientConnection<?> client) {
        return registrationHolder.registration.autoResolve;
    }

    @Override
    public final void runCall(ApiManager.ClientConnection<?> client) {
        ListenerRegistration registration = registrationHolder.registration;
        ((BuiltListenerRegistration) registration).builder.registerConsumer.call(client.client, this.taskSource);
        // The key is read after the consumer ran, so a removal during registration is seen here.
        ListenerHolder.ListenerKey listenerKey = registrationHolder.registration.listenerHolder.key;
        // A holder already cleared by removal has no key, and nothing is stored for it.
        if (listenerKey != null) {
            client.registrations.put(listenerKey, registrationHolder);
        }
    }

    @Override
    public final void onComplete(PendingTaskTracker pendingTaskTracker, boolean alwaysCancel) {
    }
}
