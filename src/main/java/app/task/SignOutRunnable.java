package app.task;

public final class SignOutRunnable implements Runnable {
    public final ClientHolder holder;

    public SignOutRunnable(ClientHolder clientHolder) {
        this.holder = clientHolder;
    }

    /**
     * Disconnects the service with a message naming its class.
     */
    @Override
    public final void run() {
        e.a_2 client = this.holder.client;
        b8.a_2.e service = client.b;
        service.b(service.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
