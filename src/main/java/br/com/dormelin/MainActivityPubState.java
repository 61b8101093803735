package br.com.dormelin;

import com.android.volley.Response;

import java.util.Timer;

import org.json.JSONArray;

/**
 * Listener of the pubs request: starts the timer that rotates the pubs on the owner's screen.
 */
public final class MainActivityPubState implements Response.Listener<JSONArray> {
    /** Milliseconds between two pubs. */
    public static final long INTERVAL = 5000;

    public final MainActivity owner;

    public MainActivityPubState(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONArray pubs) {
        // Each response starts a new Timer; the owner keeps only the last one to cancel in
        // onDestroy.
        this.owner.pubTimer = new Timer();
        // The first rotation runs at once, then every 5 s at a fixed rate.
        this.owner.pubTimer.scheduleAtFixedRate(new PubRotationTask(this, pubs, this.owner.handler), 0, INTERVAL);
    }
}
