// Stand-in for Google Play services' ApiException (com.google.android.gms.common.api): a call that
// failed with a Status; the message is the status message.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        // The message is the status message alone. The real ApiException prefixes the status code.
        super(status.getStatusMessage());
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
