/*
 * Runnable that disconnects the held connection's client, giving as reason its class name followed
 * by " disconnecting because it was signed out.", e.g. "a.B disconnecting because it was signed
 * out.".
 */
package app.task;

import com.google.android.gms.common.api.Api;

public final class SignOutRunnable implements Runnable {
    public final ClientHolder holder;

    public SignOutRunnable(ClientHolder clientHolder) {
        this.holder = clientHolder;
    }

    @Override
    public final void run() {
        ApiManager.ClientConnection client = this.holder.client;
        Api.Client service = client.client;
        service.disconnect(service.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
