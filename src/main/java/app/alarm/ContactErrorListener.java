package app.alarm;

public final class ContactErrorListener implements j4.q_2.a_2 {
    @Override
    public final void f(j4.u error) {
        // The result of the type test is discarded, so every error is ignored.
        boolean isSpecificError = error instanceof j4.t_2;
    }
}
