/*
 * A TaskApiCall that keeps the builder it came from, so the builder's execute consumer can be
 * reached later.
 */
package app.task;

import com.google.android.gms.common.Feature;

public final class BuiltTaskApiCall extends TaskApiCall {
    public final Builder execute;

    public BuiltTaskApiCall(Builder builder, Feature[] features, boolean autoResolve, int featureCount) {
        super(features, autoResolve, featureCount);
        this.execute = builder;
    }
}
