package app.task;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs the register consumer with kind 3 and records the registration under its listener key.
 */
public final class UnregisterTask extends f0_2<Void> {
    public final c0_2 registrationHolder;

    public UnregisterTask(c0_2 registrationHolder, TaskCompletionSource<Void> taskSource) {
        super(3, taskSource);
        this.registrationHolder = registrationHolder;
    }

    @Override
    public final Feature[] getRequiredFeatures(e.a_2<?> client) {
        return registrationHolder.a.features;
    }

    @Override
    public final boolean shouldAutoResolve(e.a_2<?> client) {
        return registrationHolder.a.autoResolve;
    }

    @Override
    public final void h(e.a_2<?> client) {
        ListenerRegistration registration = registrationHolder.a;
        ((e0_2) registration).d.registerConsumer.call(client.b, this.b);
        h_2.a_2 listenerKey = registrationHolder.a.listenerHolder.b;
        // A holder already cleared by removal has no key, and nothing is stored for it.
        if (listenerKey != null) {
            client.f.put(listenerKey, registrationHolder);
        }
    }

    @Override
    public final void onComplete(PendingTaskTracker pendingTaskTracker, boolean alwaysCancel) {
    }
}
