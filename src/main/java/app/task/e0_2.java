package app.task;

/**
 * Registration built from a builder, whose register consumer it runs.
 */
public final class e0_2<A, L> extends ListenerRegistration<A, L> {
    public final RegistrationBuilder<A, L> d;

    public e0_2(RegistrationBuilder<A, L> builder) {
        super(builder.listenerHolder, builder.features, true, builder.featureCount);
        this.d = builder;
    }
}
