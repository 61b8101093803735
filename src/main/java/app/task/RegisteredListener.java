package app.task;

/**
 * A listener registration and the call that unregisters it.
 */
public final class RegisteredListener {
    /**
     * Kept together so unregistering runs the call built for this registration.
     */
    public final ListenerRegistration<?, ?> registration;
    public final ListenerBasedCall<?, ?> unregisterCall;

    public RegisteredListener(ListenerRegistration<?, ?> registration, ListenerBasedCall<?, ?> unregisterCall) {
        this.registration = registration;
        this.unregisterCall = unregisterCall;
    }
}
