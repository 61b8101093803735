package app.task;

/**
 * Holds a listener and the key it is registered under; removal clears both.
 */
public final class h_2<L> {
    public L a;
    public a_2<L> b;

    public h_2(L listener, a_2<L> key) {
        this.a = listener;
        this.b = key;
    }

    /** Key of a registered listener; a key equals only itself. */
    public static final class a_2<L> {
    }
}
