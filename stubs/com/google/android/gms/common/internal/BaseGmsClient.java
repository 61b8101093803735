// Stand-in for Google Play services' BaseGmsClient (com.google.android.gms.common.internal): only its
// callback types, ConnectionProgressReportCallbacks (the client reports how binding its service went),
// BaseConnectionCallbacks (it reports being connected or suspended) and SignOutCallbacks (it reports
// that its user signed out).
package com.google.android.gms.common.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class BaseGmsClient {
    public interface ConnectionProgressReportCallbacks {
        void onReportServiceBinding(ConnectionResult result);
    }

    public interface BaseConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface SignOutCallbacks {
        void onSignOutComplete();
    }
}
