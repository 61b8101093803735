package app.task;

/**
 * Receives a failed connection result.
 */
public interface FailureCallback {
    public void onFailure(a8.a_2 result);
}
