package app.task;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

/**
 * Inert client: scope queries return empty or false, while connection, disconnect and state calls
 * all throw.
 */
public final class StubConnectionClient implements ServiceConnection, b8.a_2.e {
    @Override
    public final Set<Scope> a() {
        // An empty scope set means the connect path passes no scopes to the broker.
        return Collections.emptySet();
    }

    @Override
    public final void b(String str) {
        Thread.currentThread();
        // Always throws a NullPointerException, so any disconnect request fails.
        throw null;
    }

    @Override
    public final void e(e8.h_2 iAccountAccessor, Set<Scope> set) {
    }

    @Override
    public final void g(ClientHolder remoteCallback) {
    }

    @Override
    public final boolean i() {
        return false;
    }

    @Override
    public final boolean isConnected() {
        Thread.currentThread();
        // Connection state cannot be queried; callers get a NullPointerException.
        throw null;
    }

    @Override
    public final int j() {
        return 0;
    }

    @Override
    public final a8.c_2[] k() {
        return new a8.c_2[0];
    }

    @Override
    public final String l() {
        return null;
    }

    @Override
    public final boolean m() {
        return false;
    }

    @Override
    public final String d() {
        // Always throws, either from the check on null or from the next line.
        e8.m_2.f(null);
        throw null;
    }

    @Override
    public final boolean c() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void o(e8.b_2.c_2 connectionProgressReportCallbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Binding callbacks throw, so this class cannot serve as a live service connection.
        throw null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        throw null;
    }

    @Override
    public final void f() {
        throw null;
    }
}
