package br.com.dormelin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.alarm2.TaskRunner;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a pub's image and shows it on the main screen; a failed download is logged on the UI
 * thread.
 */
public final class PubImageLoader implements Runnable {
    /**
     * One shared client for all pubs, so downloads reuse its connection pool and threads.
     */
    public static final OkHttpClient client = new OkHttpClient();

    public final PubRotationTask task;
    public final String url;

    public PubImageLoader(PubRotationTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public final void run() {
        final MainActivity activity = this.task.activity.owner;
        client.newCall(new Request.Builder().url(this.url).build()).enqueue(new Callback() {
            // Runs on an OkHttp thread, so the error is handed to the UI thread.
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new TaskRunner(2, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response on every path, including the non-success
                // throw.
                try (Response body = response) {
                    if (!body.isSuccessful()) {
                        throw new IOException("HTTP " + body.code() + " for " + PubImageLoader.this.url);
                    }
                    byte[] bytes = body.body().bytes();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // Views change only on the UI thread; an undecodable body gives a null bitmap,
                    // which clears the image.
                    activity.runOnUiThread(() -> activity.pubImage.setImageBitmap(bitmap));
                } catch (IOException e) {
                    // Status and read errors take the same path as a network failure.
                    onFailure(call, e);
                }
            }
        });
    }
}
