package br.com.dormelin;

import z8.d_2;
import z8.i_2;

/**
 * Completion listener for the topic subscription; the value it reads from the task is not used.
 */
public final class SubscribeCallback implements d_2<Void> {
    @Override
    public final void b(i_2<Void> task) {
        task.k();
    }
}
