package app.task;

/**
 * Unregister call built from a builder, whose unregister consumer it runs.
 */
public final class g0_2<A, L> extends ListenerBasedCall<A, L> {
    public final RegistrationBuilder<A, L> a;

    public g0_2(RegistrationBuilder<A, L> builder) {
        super(builder.listenerHolder.b);
        this.a = builder;
    }
}
