package app.task;

import android.util.Log;

public final class ConnectRunnable implements Runnable {
    public final e.c_2 connectionHolder;
    public final a8.a_2 connectionResult;

    public ConnectRunnable(e.c_2 connection, a8.a_2 result) {
        this.connectionHolder = connection;
        this.connectionResult = result;
    }

    /**
     * Applies a connection result if the client is still registered.
     */
    @Override
    public final void run() {
        e.c_2 connection = this.connectionHolder;
        e.a_2 client = (e.a_2) connection.this$0.w.get(connection.b);
        // The client may have been removed before this ran; then nothing happens.
        if (client == null) {
            return;
        }
        a8.a_2 result = this.connectionResult;
        // Code 0 means success.
        if (result.o == 0) {
            connection.e = true;
            b8.a_2.e service = connection.a;
            // Returning true here skips the broker and finishes connecting at once.
            if (service.m()) {
                connection.c();
                return;
            }
            try {
                service.e(null, service.a());
                return;
            } catch (SecurityException securityException) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                service.b("Failed to get service from broker.");
                // A broker security failure is reported to the client as result code 10.
                client.c(new a8.a_2(10), null);
                return;
            }
        }
        client.c(result, null);
    }
}
