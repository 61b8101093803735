// Stand-in for Google Play services' BasePendingResult (com.google.android.gms.common.api.internal):
// a pending result that a cancel can force to fail with a status unless it has already ended.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public class BasePendingResult<R> {
    private Status status;

    public final synchronized void forceFailureUnlessReady(Status status) {
        if (this.status == null) {
            // Only stores the status and notifies no waiter or callback, unlike the real class.
            this.status = status;
        }
    }
}
