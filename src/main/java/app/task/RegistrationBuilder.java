/*
 * Mutable parts of a listener registration: its holder, required features, a feature count and the
 * consumers that register and unregister with the service.
 */
package app.task;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegistrationBuilder<A, L> {
    public ListenerHolder<L> listenerHolder;
    public Feature[] features;
    public int featureCount;
    public ServiceCallable<A, TaskCompletionSource<Void>> registerConsumer;
    public ServiceCallable<A, TaskCompletionSource<Boolean>> unregisterConsumer;
}
