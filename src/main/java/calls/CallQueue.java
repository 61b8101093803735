package calls;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.alarm2.TaskRunner;

public class CallQueue {
    public final List<PendingCall> calls = new ArrayList<>();

    // Queues a call and delivers its result to the listener on the main thread.
    public void post(CallListener listener, Object result) {
        PendingCall call = new PendingCall(this, listener, result);
        this.calls.add(call);
        new Handler(Looper.getMainLooper()).post(new TaskRunner(1, call));
    }

    public static final class PendingCall {
        public final CallQueue owner;
        public final CallListener listener;
        public final Object result;
        public boolean finished;

        PendingCall(CallQueue owner, CallListener listener, Object result) {
            this.owner = owner;
            this.listener = listener;
            this.result = result;
        }
    }
}
