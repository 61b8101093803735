package app.task;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stops tracking a call's task source once its task completes.
 */
public final class FeatureTaskRemovalListener<T> implements OnCompleteListener<T> {
    public final PendingTaskTracker tracker;
    public final TaskCompletionSource<T> source;

    public FeatureTaskRemovalListener(PendingTaskTracker tracker, TaskCompletionSource<T> source) {
        this.tracker = tracker;
        this.source = source;
    }

    @Override
    public final void onComplete(Task<T> task) {
        // Removes by identity of the source, so the tracker must hold this same instance; runs on
        // success, failure and cancellation.
        this.tracker.activeFeatureTasks.remove(this.source);
    }
}
