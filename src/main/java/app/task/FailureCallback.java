/*
 * Callback that receives the ConnectionResult of a failed connection.
 */
package app.task;

import com.google.android.gms.common.ConnectionResult;

public interface FailureCallback {
    public void onFailure(ConnectionResult result);
}
