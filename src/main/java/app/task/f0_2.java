package app.task;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Call of a kind whose work, {@code h}, completes the task source {@code b}.
 */
public abstract class f0_2<T> extends FeatureApiCall {
    public final TaskCompletionSource<T> b;

    public f0_2(int kind, TaskCompletionSource<T> taskSource) {
        super(kind);
        this.b = taskSource;
    }

    public abstract void h(e.a_2<?> client);

    @Override
    public final void execute(e.a_2<?> client) {
        h(client);
    }

    @Override
    public final void failWithException(RuntimeException runtimeException) {
        this.b.trySetException(runtimeException);
    }

    @Override
    public final void failWithStatus(Status status) {
        this.b.trySetException(new ApiException(status));
    }
}
