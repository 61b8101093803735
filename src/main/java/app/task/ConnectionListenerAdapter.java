package app.task;

import android.os.Handler;

/**
 * Forwards a state change to the owner's handler as message 1.
 */
public final class ConnectionListenerAdapter implements b_2.a_2 {
    public final e owner;

    public ConnectionListenerAdapter(e owner) {
        this.owner = owner;
    }

    @Override
    public final void a(boolean state) {
        e manager = this.owner;
        Handler handler = manager.y;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(state)));
    }
}
