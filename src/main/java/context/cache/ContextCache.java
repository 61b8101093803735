package context.cache;

import android.content.Context;

import java.util.WeakHashMap;

public final class ContextCache {
    /**
     * Keys are held weakly, so an entry goes once its Context is collected; WeakHashMap itself is
     * not synchronized.
     */
    public static final WeakHashMap<Context, ContextCache> instances = new WeakHashMap<>();
}
