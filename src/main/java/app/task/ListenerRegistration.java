/*
 * Keeps what a listener registration needs later: its listener holder, required features and
 * whether missing features auto-resolve; featureCount is accepted but not stored.
 */
package app.task;

import com.google.android.gms.common.Feature;

public abstract class ListenerRegistration<A, L> {
    public final ListenerHolder<L> listenerHolder;
    public final Feature[] features;
    public final boolean autoResolve;

    public ListenerRegistration(ListenerHolder<L> listenerHolder, Feature[] features, boolean autoResolve, int featureCount) {
        this.listenerHolder = listenerHolder;
        this.features = features;
        this.autoResolve = autoResolve;
    }
}
