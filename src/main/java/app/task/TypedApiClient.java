package app.task;

/**
 * Client typed by its API options.
 */
public final class TypedApiClient<O extends b8.a_2.c_2> extends p_2 {
}
