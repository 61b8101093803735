package br.com.dormelin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener for the topic subscription; the value it reads from the task is not used.
 */
public final class SubscribeCallback implements OnCompleteListener<Void> {
    @Override
    public final void onComplete(Task<Void> task) {
        task.isSuccessful();
    }
}
