package app.task;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Runs a built call against a client and routes failures into its task source.
 */
public final class TaskCompletingCall<ResultT> extends FeatureApiCall {
    public final z8.j_2<ResultT> taskSource;
    public final TaskApiCall<Object, ResultT> apiCall;
    public final b8.l_2 featureChecker;

    public TaskCompletingCall(int i, BuiltTaskApiCall builtCall, z8.j_2 taskSource, b8.l_2 featureChecker) {
        super(i);
        this.taskSource = taskSource;
        this.apiCall = builtCall;
        this.featureChecker = featureChecker;
        // Kind 2 marks a best-effort write, which may not auto-resolve missing features.
        if (i == 2 && builtCall.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void execute(e.a_2<?> client) throws DeadObjectException {
        try {
            // The remote call does not declare it, but may still throw a RemoteException.
            if (false) {
                throw (DeadObjectException) null;
            }
            TaskApiCall<Object, ResultT> call = this.apiCall;
            b8.a_2.e service = client.b;
            z8.j_2<ResultT> source = this.taskSource;
            ((BuiltTaskApiCall) call).execute.executeCall.call(service, source);
        } catch (DeadObjectException e) {
            // A dead binder is rethrown so the caller can handle the lost connection.
            throw e;
        } catch (RemoteException remoteException) {
            // Other remote errors become status 19 failures on the task.
            failWithStatus(BaseApiCall.statusFrom(remoteException));
        } catch (RuntimeException runtimeException) {
            // Runtime errors fail the task directly and are not propagated.
            failWithException(runtimeException);
        }
    }

    @Override
    public final void failWithStatus(Status status) {
        this.featureChecker.getClass();
        b8.b_2 exception;
        // A status that carries a resolution gets the resolvable exception type.
        if (status.q != null) {
            exception = new b8.g_2(status);
        } else {
            exception = new b8.b_2(status);
        }
        this.taskSource.c(exception);
    }

    @Override
    public final void failWithException(RuntimeException runtimeException) {
        this.taskSource.c(runtimeException);
    }

    @Override
    public final a8.c_2[] getRequiredFeatures(e.a_2<?> client) {
        return this.apiCall.features;
    }

    @Override
    public final boolean shouldAutoResolve(e.a_2<?> client) {
        return this.apiCall.autoResolve;
    }

    @Override
    public final void onComplete(PendingTaskTracker pendingTaskTracker, boolean alwaysCancel) {
        // Stored before the listener is added, so a task that is already done is still removed by
        // the listener.
        pendingTaskTracker.activeFeatureTasks.put(this.taskSource, Boolean.valueOf(alwaysCancel));
        z8.j_2<ResultT> source = this.taskSource;
        g1.r_2 removalListener = new g1.r_2(pendingTaskTracker, source, 0);
        z8.v_2<ResultT> task = source.a;
        task.getClass();
        // Untracks the task when it completes.
        task.l(z8.k_2.a, removalListener);
    }
}
