/*
 * Adds to BaseApiCall two per-connection questions: which features a call needs and whether
 * missing ones auto-resolve.
 */
package app.task;

import com.google.android.gms.common.Feature;

public abstract class FeatureApiCall extends BaseApiCall {
    public FeatureApiCall(int i) {
        super(i);
    }

    public abstract Feature[] getRequiredFeatures(ApiManager.ClientConnection<?> client);

    public abstract boolean shouldAutoResolve(ApiManager.ClientConnection<?> client);
}
