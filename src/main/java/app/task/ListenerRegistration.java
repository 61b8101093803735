package app.task;

/**
 * Pairs a listener holder with the features it needs; featureCount is not kept.
 */
public abstract class ListenerRegistration<A, L> {
    public final h_2<L> listenerHolder;
    public final a8.c_2[] features;
    public final boolean autoResolve;

    public ListenerRegistration(h_2<L> listenerHolder, a8.c_2[] features, boolean autoResolve, int featureCount) {
        this.listenerHolder = listenerHolder;
        this.features = features;
        this.autoResolve = autoResolve;
    }
}
