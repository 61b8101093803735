package app.task;

/**
 * Task call whose execute step comes from the builder that created it.
 */
public final class BuiltTaskApiCall extends TaskApiCall {
    public final Builder execute;

    public BuiltTaskApiCall(Builder builder, a8.c_2[] features, boolean autoResolve, int featureCount) {
        super(features, autoResolve, featureCount);
        this.execute = builder;
    }
}
