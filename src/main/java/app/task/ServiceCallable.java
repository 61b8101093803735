/*
 * Runs one service operation on a client, given the task source to complete.
 */
package app.task;

import com.google.android.gms.common.api.Api;

public interface ServiceCallable<T, U> {
    void call(Api.Client client, Object taskSource);
}
