/*
 * Runs a built TaskApiCall as a FeatureApiCall and completes a TaskCompletionSource with the
 * outcome. execute hands the connection's client and the source to the builder's consumer; a
 * DeadObjectException propagates, any other RemoteException becomes a Status failure, and a
 * RuntimeException fails the task directly. Required features and auto-resolve come from the
 * wrapped call. onComplete registers the source with a PendingTaskTracker so cancelAll can fail
 * it.
 */
package app.task;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletingCall<ResultT> extends FeatureApiCall {
    public final TaskCompletionSource<ResultT> taskSource;
    public final TaskApiCall<Object, ResultT> apiCall;
    public final StatusExceptionMapper featureChecker;

    public TaskCompletingCall(int i, BuiltTaskApiCall builtCall, TaskCompletionSource taskSource, StatusExceptionMapper featureChecker) {
        super(i);
        this.taskSource = taskSource;
        this.apiCall = builtCall;
        this.featureChecker = featureChecker;
        // Status code 2 together with auto-resolve is rejected at construction; e.g. code 2 with
        // null features is accepted, since TaskApiCall then forces autoResolve to false.
        if (i == 2 && builtCall.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void execute(ApiManager.ClientConnection<?> client) throws DeadObjectException {
        try {
            // The remote call does not declare it, but may still throw a RemoteException.
            if (false) {
                throw (DeadObjectException) null;
            }
            TaskApiCall<Object, ResultT> call = this.apiCall;
            Api.Client service = client.client;
            TaskCompletionSource<ResultT> source = this.taskSource;
            ((BuiltTaskApiCall) call).execute.executeCall.call(service, source);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException remoteException) {
            failWithStatus(BaseApiCall.statusFrom(remoteException));
        } catch (RuntimeException runtimeException) {
            failWithException(runtimeException);
        }
    }

    @Override
    public final void failWithStatus(Status status) {
        this.featureChecker.getClass();
        ApiException exception;
        // A status with a resolution fails the task with a ResolvableApiException, keeping what is
        // needed to resolve it; any other status gives a plain ApiException.
        if (status.hasResolution()) {
            exception = new ResolvableApiException(status);
        } else {
            exception = new ApiException(status);
        }
        this.taskSource.trySetException(exception);
    }

    @Override
    public final void failWithException(RuntimeException runtimeException) {
        this.taskSource.trySetException(runtimeException);
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiManager.ClientConnection<?> client) {
        return this.apiCall.features;
    }

    @Override
    public final boolean shouldAutoResolve(ApiManager.ClientConnection<?> client) {
        return this.apiCall.autoResolve;
    }

    @Override
    public final void onComplete(PendingTaskTracker pendingTaskTracker, boolean alwaysCancel) {
        // The stored flag is alwaysCancel, which decides whether cancelAll fails this task when it
        // is not failing everything.
        pendingTaskTracker.activeFeatureTasks.put(this.taskSource, Boolean.valueOf(alwaysCancel));
        TaskCompletionSource<ResultT> source = this.taskSource;
        FeatureTaskRemovalListener removalListener = new FeatureTaskRemovalListener(pendingTaskTracker, source);
        Task<ResultT> task = source.getTask();
        task.getClass();
        // The removal listener is added after the put; a Task that is already complete calls a
        // newly added completion listener right away.
        task.addOnCompleteListener(removalListener);
    }
}
