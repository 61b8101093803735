/*
 * Runnable that calls onSuspended with the stored index on a client connection, so the callback
 * can be posted to another thread.
 */
package app.task;

public final class DeferredCallbackRunnable implements Runnable {
    public final ApiManager.ClientConnection callback;
    public final int index;

    public DeferredCallbackRunnable(ApiManager.ClientConnection client, int index) {
        this.callback = client;
        this.index = index;
    }

    @Override
    public final void run() {
        this.callback.onSuspended(this.index);
    }
}
