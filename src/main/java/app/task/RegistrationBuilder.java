package app.task;

/**
 * Mutable holder for a listener registration before it is built.
 */
public final class RegistrationBuilder<A, L> {
    public h_2<L> listenerHolder;
    public a8.c_2[] features;
    public int featureCount;
    public ServiceCallable<A, z8.j_2<Void>> registerConsumer;
    public ServiceCallable<A, z8.j_2<Boolean>> unregisterConsumer;
}
