package app.alarm;

public final class NoopErrorListener implements j4.q_2.a_2 {
    @Override
    public final void f(j4.u error) {
    }
}
