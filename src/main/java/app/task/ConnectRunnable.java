package app.task;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

public final class ConnectRunnable implements Runnable {
    public final e.c_2 connectionHolder;
    public final ConnectionResult connectionResult;

    public ConnectRunnable(e.c_2 connection, ConnectionResult result) {
        this.connectionHolder = connection;
        this.connectionResult = result;
    }

    /**
     * Applies a connection result if the client is still registered.
     */
    @Override
    public final void run() {
        e.c_2 connection = this.connectionHolder;
        e.a_2 client = (e.a_2) connection.manager.w.get(connection.b);
        // The client may have been removed before this ran; then nothing happens.
        if (client == null) {
            return;
        }
        ConnectionResult result = this.connectionResult;
        // Code 0 means success.
        if (result.isSuccess()) {
            connection.e = true;
            Api.Client service = connection.a;
            // Returning true here skips the broker and finishes connecting at once.
            if (service.requiresSignIn()) {
                connection.c();
                return;
            }
            try {
                service.getRemoteService(null, service.getScopesForConnectionlessNonSignIn());
                return;
            } catch (SecurityException securityException) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                service.disconnect("Failed to get service from broker.");
                // A broker security failure is reported to the client as result code 10.
                client.c(new ConnectionResult(10), null);
                return;
            }
        }
        client.c(result, null);
    }
}
