package br.com.dormelin;

import ua.z_2;

/**
 * Both callbacks have empty bodies, so events delivered here change nothing.
 */
public final class ActivityCallbackAdapter implements z_2 {

    public final MainActivity activity;

    public ActivityCallbackAdapter(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }
}
