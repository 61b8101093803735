/*
 * Tracks calls still awaiting a result so they can be failed together with one Status. Both maps
 * hold keys weakly, so a pending result or task source nothing else references drops out without
 * an explicit remove. Each value says whether that entry is failed even when cancelAll is not
 * failing everything.
 */
package app.task;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingTaskTracker {
    public final Map<BasePendingResult<?>, Boolean> activeTasks = Collections.synchronizedMap(new WeakHashMap());
    public final Map<TaskCompletionSource<?>, Boolean> activeFeatureTasks = Collections.synchronizedMap(new WeakHashMap());

    /** Fails every tracked call when {@code all} is set, otherwise only those flagged for cancellation. */
    public final void cancelAll(boolean all, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        Map<BasePendingResult<?>, Boolean> map = this.activeTasks;
        // Copying iterates the map, and a synchronizedMap must be locked by hand for iteration;
        // the loops below then run on the copies, so entries changing while calls are failed don't
        // disturb them.
        synchronized (map) {
            hashMap = new HashMap(map);
        }
        Map<TaskCompletionSource<?>, Boolean> map2 = this.activeFeatureTasks;
        synchronized (map2) {
            hashMap2 = new HashMap(map2);
        }
        Iterator it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (all || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        Iterator it2 = hashMap2.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry entry2 = (Map.Entry) it2.next();
            // trySetException leaves an already-completed task as it is, so calls that finished in
            // the meantime keep their result.
            if (all || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).trySetException(new ApiException(status));
            }
        }
    }
}
