// Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common): the outcome
// of connecting a client, code 0 meaning success.
package com.google.android.gms.common;

public final class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
