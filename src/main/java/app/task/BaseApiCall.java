/*
 * Common shape of a queued service call: a status code fixed at construction, an execute step run
 * against a client connection, two failure paths (exception or Status) and an onComplete hook tied
 * to a PendingTaskTracker.
 */
package app.task;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class BaseApiCall {
    public final int statusCode;

    public BaseApiCall(int statusCode) {
        this.statusCode = statusCode;
    }

    public abstract void execute(ApiManager.ClientConnection<?> client) throws DeadObjectException;

    public abstract void failWithException(RuntimeException runtimeException);

    public abstract void failWithStatus(Status status);

    /**
     * Turns a RemoteException into Status code 19 whose message is the exception's simple class
     * name, a colon and its message.
     */
    public static Status statusFrom(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        return new Status(19, simpleName + ": " + localizedMessage);
    }

    public abstract void onComplete(PendingTaskTracker pendingTaskTracker, boolean alwaysCancel);
}
