// Stand-in for Google Play services' BaseGmsClient (com.google.android.gms.common.internal): only its
// callback types, ConnectionProgressReportCallbacks (the client reports how binding its service went)
// and SignOutCallbacks (what onUserSignOut is given).
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

public final class BaseGmsClient {
    public interface ConnectionProgressReportCallbacks {
        void onReportServiceBinding(ConnectionResult result);
    }

    public interface SignOutCallbacks {
    }
}
