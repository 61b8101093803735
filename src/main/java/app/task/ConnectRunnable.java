/*
 * Finishes a connection attempt with a given result. If the key is no longer in the manager's
 * connections it does nothing. On success it marks the connection connected, then either starts
 * signed-in setup or asks the client for its remote service with its no-sign-in scopes. A failed
 * result, or a SecurityException from that request, is reported to the client connection as a
 * failed connection.
 */
package app.task;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

public final class ConnectRunnable implements Runnable {
    public final ApiManager.ConnectCallbacks connectionHolder;
    public final ConnectionResult connectionResult;

    public ConnectRunnable(ApiManager.ConnectCallbacks connection, ConnectionResult result) {
        this.connectionHolder = connection;
        this.connectionResult = result;
    }

    @Override
    public final void run() {
        ApiManager.ConnectCallbacks connection = this.connectionHolder;
        ApiManager.ClientConnection client = connection.manager.connections.get(connection.key);
        if (client == null) {
            return;
        }
        ConnectionResult result = this.connectionResult;
        if (result.isSuccess()) {
            connection.connected = true;
            Api.Client service = connection.client;
            if (service.requiresSignIn()) {
                connection.connectSignedIn();
                return;
            }
            try {
                service.getRemoteService(null, service.getScopesForConnectionlessNonSignIn());
                return;
            } catch (SecurityException securityException) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                service.disconnect("Failed to get service from broker.");
                // The service is disconnected first, then a new ConnectionResult with code 10 is
                // reported in place of the original success.
                client.onConnectionFailed(new ConnectionResult(10), null);
                return;
            }
        }
        client.onConnectionFailed(result, null);
    }
}
