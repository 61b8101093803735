package br.com.dormelin;

import android.os.Handler;

import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Timer step that advances the pub index held by the owner and wraps it to 0 after the last entry.
 */
public final class PubRotationTask extends TimerTask {
    public final MainActivityPubState activity;
    public final Handler handler;
    public final JSONArray pubs;

    public PubRotationTask(MainActivityPubState activity, JSONArray pubs, Handler handler) {
        this.activity = activity;
        this.pubs = pubs;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The wrapping tick shows nothing, so a cycle over 3 pubs takes 4 ticks.
        if (this.activity.owner.pubIndex < this.pubs.length()) {
            try {
                JSONObject pub = this.pubs.getJSONObject(this.activity.owner.pubIndex);
                String url = pub.getString("PUB_IMAGEM");
                this.activity.owner.pubUrl = pub.getString("PUB_URL");
                // Work with the image URL is posted to the handler rather than run on the timer's
                // own thread.
                this.handler.post(new PubImageLoader(this, url));
            } catch (JSONException e) {
            }
            // The index advances even after a JSON error, so a malformed entry is skipped instead
            // of retried.
            this.activity.owner.pubIndex += 1;
            return;
        }
        this.activity.owner.pubIndex = 0;
    }
}
