package app.task;

/**
 * A listener registration and the call that unregisters it.
 */
public final class c0_2 {
    public final ListenerRegistration<?, ?> a;
    public final ListenerBasedCall<?, ?> b;

    public c0_2(ListenerRegistration<?, ?> registration, ListenerBasedCall<?, ?> unregisterCall) {
        this.a = registration;
        this.b = unregisterCall;
    }
}
