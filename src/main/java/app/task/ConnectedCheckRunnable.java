package app.task;

/**
 * Runs the client check when posted.
 */
public final class ConnectedCheckRunnable implements Runnable {
    public final e.a_2<?> client;

    public ConnectedCheckRunnable(e.a_2 client) {
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.m();
    }
}
