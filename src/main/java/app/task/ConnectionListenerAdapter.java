/*
 * Forwards background-state changes to the manager's handler as message 1 carrying the boolean, so
 * the change is processed on the handler's thread rather than the caller's.
 */
package app.task;

import android.os.Handler;

public final class ConnectionListenerAdapter implements BackgroundState.Listener {
    public final ApiManager owner;

    public ConnectionListenerAdapter(ApiManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onBackgroundStateChanged(boolean state) {
        ApiManager manager = this.owner;
        Handler handler = manager.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(state)));
    }
}
