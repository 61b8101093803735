package app.task;

/**
 * Holds a client for a later sign-out.
 */
public final class ClientHolder {
    public final e.a_2 client;

    public ClientHolder(e.a_2 client) {
        this.client = client;
    }
}
