// Stand-in for ExoPlayer's SphericalGLSurfaceView (com.google.android.exoplayer2:exoplayer-core):
// a GLSurfaceView holding the video surface, its surface texture and the video-surface listeners.
package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SphericalGLSurfaceView extends GLSurfaceView {
    public final List<VideoSurfaceListener> videoSurfaceListeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }

    public interface VideoSurfaceListener {
        void onVideoSurfaceDestroyed();
    }
}
