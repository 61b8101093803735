package app.task;

/**
 * Holds a listener and the key it is registered under; removal clears both.
 */
public final class ListenerHolder<L> {
    public L listener;
    /**
     * Null once removed; RegisterListenerTask then stores nothing for this holder.
     */
    public ListenerKey<L> key;

    public ListenerHolder(L listener, ListenerKey<L> key) {
        this.listener = listener;
        this.key = key;
    }

    /** Key of a registered listener; a key equals only itself. */
    public static final class ListenerKey<L> {
    }
}
