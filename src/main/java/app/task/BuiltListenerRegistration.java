package app.task;

/**
 * Registration built from a builder, whose register consumer it runs.
 */
public final class BuiltListenerRegistration<A, L> extends ListenerRegistration<A, L> {
    public final RegistrationBuilder<A, L> builder;

    public BuiltListenerRegistration(RegistrationBuilder<A, L> builder) {
        // Holder, features and count come from the builder; autoResolve is always true.
        super(builder.listenerHolder, builder.features, true, builder.featureCount);
        this.builder = builder;
    }
}
