/*
 * Wraps one client connection so a posted runnable can reach it.
 */
package app.task;

public final class ClientHolder {
    public final ApiManager.ClientConnection client;

    public ClientHolder(ApiManager.ClientConnection client) {
        this.client = client;
    }
}
