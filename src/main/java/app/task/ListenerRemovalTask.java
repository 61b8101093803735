package app.task;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Kind 4 call that removes the registration for a key and runs its unregister consumer.
 */
public final class ListenerRemovalTask extends f0_2<Boolean> {
    public final h_2.a_2<?> listenerKey;

    public ListenerRemovalTask(h_2.a_2<?> listenerKey, TaskCompletionSource<Boolean> taskSource) {
        super(4, taskSource);
        this.listenerKey = listenerKey;
    }

    @Override
    public final Feature[] getRequiredFeatures(e.a_2<?> client) {
        // An unknown key yields no required features.
        c0_2 remove = (c0_2) client.f.get(this.listenerKey);
        if (remove == null) {
            return null;
        }
        return remove.a.features;
    }

    @Override
    public final boolean shouldAutoResolve(e.a_2<?> client) {
        c0_2 holder = (c0_2) client.f.get(this.listenerKey);
        return holder != null && holder.a.autoResolve;
    }

    @Override
    public final void h(e.a_2<?> client) {
        // Removed before unregistering, so a repeated removal finds nothing and ends with false.
        c0_2 remove = (c0_2) client.f.remove(this.listenerKey);
        if (remove != null) {
            ListenerBasedCall unregisterCall = remove.b;
            ((g0_2) unregisterCall).a.unregisterConsumer.call(client.b, this.b);
            h_2 listenerHolder = remove.a.listenerHolder;
            // Clearing both fields detaches the listener and its key from the holder.
            listenerHolder.a = null;
            listenerHolder.b = null;
            return;
        }
        // Completes with false when no registration existed for the key.
        this.b.trySetResult(Boolean.FALSE);
    }

    @Override
    public final void onComplete(PendingTaskTracker pendingTaskTracker, boolean alwaysCancel) {
    }
}
