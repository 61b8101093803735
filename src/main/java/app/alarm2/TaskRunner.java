/*
 * Runnable that defers one of several unrelated actions, picked by kind, with target cast to
 * whatever that action needs. Callers must pair each kind with a target of the matching type, or
 * run throws ClassCastException.
 */
package app.alarm2;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import java.io.IOException;

import actions.ClickAction;
import calls.CallListener;
import calls.CallQueue;
import player.Player;
import sync.SyncJob;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        // each kind runs a different task on its target
        switch (this.kind) {
            case 0:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 1:
                CallQueue.PendingCall pendingCall = (CallQueue.PendingCall) this.target;
                // The finished flag makes delivery happen once, so a second run of the same
                // pending call does nothing. The listener is optional, but removal from the
                // owner's list and marking still happen.
                if (!pendingCall.finished) {
                    CallListener callListener = pendingCall.listener;
                    if (callListener != null) {
                        callListener.onResult(pendingCall.result);
                    }
                    pendingCall.owner.calls.remove(pendingCall);
                    pendingCall.finished = true;
                    return;
                }
                return;
            case 2:
                Log.e("MainActivity", "OkHttp Error: " + ((IOException) this.target).getMessage());
                return;
            case 3:
                final SyncJob job = (SyncJob) this.target;

                // The click wraps the job, and it is sent through the job's own dispatcher.
                ClickAction click = new ClickAction(10, job);

                job.dispatcher.dispatch(click);
                return;
            case 4:
                ((Player) this.target).setSource(null);
                return;
            // Every kind other than 0 to 4 lands here and tears down the spherical view's surface.
            default:
                SphericalGLSurfaceView videoSurface = (SphericalGLSurfaceView) this.target;
                Surface surface = videoSurface.surface;
                // Listeners are told before the surface is released, so they can stop using it
                // while it is still valid.
                if (surface != null) {
                    for (SphericalGLSurfaceView.VideoSurfaceListener frameSink : videoSurface.videoSurfaceListeners) {
                        frameSink.onVideoSurfaceDestroyed();
                    }
                }
                SurfaceTexture surfaceTexture = videoSurface.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Nulling both fields makes a repeat run skip every step above.
                videoSurface.surfaceTexture = null;
                videoSurface.surface = null;
                return;
        }
    }
}
