/*
 * Base for a task-completing service call: it holds the features the call needs and whether
 * missing ones may auto-resolve. The nested Builder collects the execute consumer and these
 * options and produces a BuiltTaskApiCall that keeps the builder.
 */
package app.task;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Preconditions;

public abstract class TaskApiCall<A, ResultT> {
    public final Feature[] features;
    public final boolean autoResolve;
    public final int featureCount;

    public TaskApiCall(Feature[] features, boolean autoResolve, int featureCount) {
        this.features = features;
        // Auto-resolve stays on only when features are given; e.g. null features with autoResolve
        // true yields false.
        this.autoResolve = features != null && autoResolve;
        this.featureCount = featureCount;
    }

    public static final class Builder<A, ResultT> {
        public ServiceCallable<A, TaskCompletionSource<ResultT>> executeCall;
        public boolean autoResolve = true;
        public Feature[] features;
        public int featureCount = 0;

        public final BuiltTaskApiCall build() {
            // build throws IllegalArgumentException when no execute consumer was set; autoResolve
            // starts true and featureCount 0 unless changed.
            Preconditions.checkArgument(this.executeCall != null, "execute parameter required");
            return new BuiltTaskApiCall(this, this.features, this.autoResolve, this.featureCount);
        }
    }
}
