/*
 * Call with status code 4 that unregisters the listener stored under one key on a client
 * connection and completes a Boolean task. Required features and auto-resolve are read from the
 * registration still held under that key, so they only mean something before runCall removes it.
 * With no registration under the key there are no required features and no auto-resolve.
 */
package app.task;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRemovalTask extends TaskSourceCall<Boolean> {
    public final ListenerHolder.ListenerKey<?> listenerKey;

    public ListenerRemovalTask(ListenerHolder.ListenerKey<?> listenerKey, TaskCompletionSource<Boolean> taskSource) {
        super(4, taskSource);
        this.listenerKey = listenerKey;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiManager.ClientConnection<?> client) {
        RegisteredListener remove = client.registrations.get(this.listenerKey);
        if (remove == null) {
            return null;
        }
        return remove.registration.features;
    }

    @Override
    public final boolean shouldAutoResolve(ApiManager.ClientConnection<?> client) {
        RegisteredListener holder = client.registrations.get(this.listenerKey);
        return holder != null && holder.registration.autoResolve;
    }

    @Override
    public final void runCall(ApiManager.ClientConnection<?> client) {
        RegisteredListener remove = client.registrations.remove(this.listenerKey);
        if (remove != null) {
            // The entry is cast to a BuiltUnregisterCall, and its unregister consumer receives the
            // client and this task source to complete.
            ListenerBasedCall unregisterCall = remove.unregisterCall;
            ((BuiltUnregisterCall) unregisterCall).builder.unregisterConsumer.call(client.client, this.taskSource);
            // After the unregister consumer runs, the holder's listener and key are cleared so it
            // no longer points at the removed listener.
            ListenerHolder listenerHolder = remove.registration.listenerHolder;
            listenerHolder.listener = null;
            listenerHolder.key = null;
            return;
        }
        // Nothing was registered under the key, so the task completes with false and the service
        // is not called.
        this.taskSource.trySetResult(Boolean.FALSE);
    }

    @Override
    public final void onComplete(PendingTaskTracker pendingTaskTracker, boolean alwaysCancel) {
    }
}
