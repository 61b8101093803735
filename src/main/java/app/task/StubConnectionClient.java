/*
 * Client that is also a ServiceConnection and reports a minimal profile: no scopes, no sign-in, no
 * Play services requirement, minimum APK version 0, no available features and no last disconnect
 * message. getRemoteService and onUserSignOut return without doing anything. On ConnectRunnable's
 * success path, requiresSignIn being false leads straight to getRemoteService with the empty scope
 * set, which then has no effect.
 */
package app.task;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.Set;

public final class StubConnectionClient implements ServiceConnection, Api.Client {
    @Override
    public final Set<Scope> getScopesForConnectionlessNonSignIn() {
        // Collections.emptySet is immutable, so callers can read it but cannot add scopes to it.
        return Collections.emptySet();
    }

    @Override
    public final void disconnect(String str) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void getRemoteService(IAccountAccessor iAccountAccessor, Set<Scope> set) {
    }

    @Override
    public final void onUserSignOut(BaseGmsClient.SignOutCallbacks remoteCallback) {
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public final boolean isConnected() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final int getMinApkVersion() {
        return 0;
    }

    @Override
    public final Feature[] getAvailableFeatures() {
        // A new zero-length array rather than null, so callers can iterate the result without a
        // null check and find no feature.
        return new Feature[0];
    }

    @Override
    public final String getLastDisconnectMessage() {
        // null, not an empty string, so callers reading the message must handle its absence.
        return null;
    }

    @Override
    public final boolean requiresSignIn() {
        return false;
    }

    @Override
    public final String getEndpointPackageName() {
        Preconditions.checkNotNull(null);
        throw null;
    }

    @Override
    public final boolean isConnecting() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void connect(BaseGmsClient.ConnectionProgressReportCallbacks connectionProgressReportCallbacks,
            BaseGmsClient.BaseConnectionCallbacks connectionCallbacks, BaseGmsClient.SignOutCallbacks signOutCallbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        throw null;
    }

    @Override
    public final void disconnect() {
        throw null;
    }
}
