package app.task;

public abstract class TaskApiCall<A, ResultT> {
    public final a8.c_2[] features;
    public final boolean autoResolve;
    public final int featureCount;

    public TaskApiCall(a8.c_2[] features, boolean autoResolve, int featureCount) {
        this.features = features;
        // Auto-resolve only applies when features are given, so it is false when features is null.
        this.autoResolve = features != null && autoResolve;
        this.featureCount = featureCount;
    }

    public static final class Builder<A, ResultT> {
        public ServiceCallable<A, z8.j_2<ResultT>> executeCall;
        /**
         * Auto-resolve defaults to true; best-effort write callers must turn it off.
         */
        public boolean autoResolve = true;
        public a8.c_2[] features;
        public int featureCount = 0;

        public final BuiltTaskApiCall build() {
            // Building fails unless an execute call was set.
            e8.m_2.a("execute parameter required", this.executeCall != null);
            return new BuiltTaskApiCall(this, this.features, this.autoResolve, this.featureCount);
        }
    }
}
