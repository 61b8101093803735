package app.task;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Call of a kind whose work, {@code runCall}, completes the task source {@code taskSource}.
 */
public abstract class TaskSourceCall<T> extends FeatureApiCall {
    public final TaskCompletionSource<T> taskSource;

    public TaskSourceCall(int kind, TaskCompletionSource<T> taskSource) {
        super(kind);
        this.taskSource = taskSource;
    }

    public abstract void runCall(ApiManager.ClientConnection<?> client);

    @Override
    public final void execute(ApiManager.ClientConnection<?> client) {
        // Only delegates; an exception from runCall reaches the connection, where a
        // DeadObjectException keeps the call queued.
        runCall(client);
    }

    @Override
    public final void failWithException(RuntimeException runtimeException) {
        // trySetException leaves an already completed task as it is instead of throwing.
        this.taskSource.trySetException(runtimeException);
    }

    @Override
    public final void failWithStatus(Status status) {
        this.taskSource.trySetException(new ApiException(status));
    }
}
