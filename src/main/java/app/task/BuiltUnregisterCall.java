package app.task;

/**
 * Unregister call built from a builder, whose unregister consumer it runs.
 */
public final class BuiltUnregisterCall<A, L> extends ListenerBasedCall<A, L> {
    public final RegistrationBuilder<A, L> builder;

    public BuiltUnregisterCall(RegistrationBuilder<A, L> builder) {
        // The key is taken once here, as the holder has it at construction.
        super(builder.listenerHolder.key);
        this.builder = builder;
    }
}
