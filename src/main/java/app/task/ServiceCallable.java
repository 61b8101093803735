package app.task;

/**
 * Invokes a remote operation, which completes the given task source.
 */
public interface ServiceCallable<T, U> {
    void call(b8.a_2.e client, Object taskSource);
}
