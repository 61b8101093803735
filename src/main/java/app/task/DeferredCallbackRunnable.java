package app.task;

/**
 * Calls back the client with the index on a later run.
 */
public final class DeferredCallbackRunnable implements Runnable {
    public final e.a_2 callback;
    public final int index;

    public DeferredCallbackRunnable(e.a_2 client, int index) {
        this.callback = client;
        this.index = index;
    }

    @Override
    public final void run() {
        this.callback.b(this.index);
    }
}
