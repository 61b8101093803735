/*
 * Generic base for calls tied to a listener key; the key is accepted but not stored.
 */
package app.task;

public abstract class ListenerBasedCall<A, L> {
    public ListenerBasedCall(ListenerHolder.ListenerKey<L> listenerKey) {
    }
}
