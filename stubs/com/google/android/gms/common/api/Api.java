// Stand-in for Google Play services' Api (com.google.android.gms.common.api): its Client, the
// connection to a service that app.task runs calls on, and ApiOptions, the options an API is typed by.
package com.google.android.gms.common.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class Api {
    public interface ApiOptions {
    }

    public interface Client {
        Set<Scope> getScopesForConnectionlessNonSignIn();

        void disconnect(String reason);

        void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes);

        void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks);

        boolean requiresGooglePlayServices();

        boolean isConnected();

        int getMinApkVersion();

        Feature[] getAvailableFeatures();

        String getLastDisconnectMessage();

        boolean requiresSignIn();

        String getEndpointPackageName();

        boolean isConnecting();

        void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks,
                BaseGmsClient.BaseConnectionCallbacks connectionCallbacks, BaseGmsClient.SignOutCallbacks signOutCallbacks);

        void disconnect();
    }
}
