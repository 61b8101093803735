package app.task;

/**
 * Background state of the app.
 */
public final class b_2 {
    /** Told when the app goes to or comes back from the background. */
    public interface a_2 {
        void a(boolean state);
    }
}
