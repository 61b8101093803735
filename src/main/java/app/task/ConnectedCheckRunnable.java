/*
 * Runnable that makes the given client connection run the calls it holds as waiting.
 */
package app.task;

public final class ConnectedCheckRunnable implements Runnable {
    public final ApiManager.ClientConnection<?> client;

    public ConnectedCheckRunnable(ApiManager.ClientConnection client) {
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.runWaitingCalls();
    }
}
