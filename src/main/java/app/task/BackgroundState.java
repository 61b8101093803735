package app.task;

/**
 * Background state of the app.
 */
public final class BackgroundState {
    /** Told when the app goes to or comes back from the background. */
    public interface Listener {
        /**
         * The interface has a single method, so a lambda can implement it.
         */
        void onBackgroundStateChanged(boolean state);
    }
}
