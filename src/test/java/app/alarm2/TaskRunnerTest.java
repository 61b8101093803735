package app.alarm2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import actions.ClickAction;
import calls.CallQueue;
import player.Player;
import sync.SyncJob;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void kind0ShowsTheToolbarOverflowMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Toolbar toolbar = new Toolbar(activity);
        toolbar.getMenu().add(Menu.NONE, 1, Menu.NONE, "Settings").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        activity.setContentView(toolbar);
        idle();
        assertFalse(toolbar.isOverflowMenuShowing());
        new TaskRunner(0, toolbar).run();
        idle();
        assertTrue(toolbar.isOverflowMenuShowing());
    }
    @Test
    public void kind1DeliversEachCallOnceAndEmptiesTheQueue() {
        CallQueue queue = new CallQueue();
        List<Object> results = new ArrayList<>();
        queue.post(results::add, "first");
        queue.post(null, "second");
        CallQueue.PendingCall first = queue.calls.get(0);
        assertEquals(2, queue.calls.size());
        idle();

        assertEquals(List.of("first"), results);
        assertTrue(queue.calls.isEmpty());
        assertTrue(first.finished);
        // second run of a finished call
        queue.calls.add(first);
        new TaskRunner(1, first).run();
        assertEquals(List.of("first"), results);
        assertEquals(List.of(first), queue.calls);
    }

    @Test
    public void kind2LogsTheOkHttpError() {
        new TaskRunner(2, new IOException("timeout")).run();
        assertEquals("OkHttp Error: timeout", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
    }

    @Test
    public void kind3RunsTheJobsWork() {
        int[] runs = {0};
        SyncJob job = new SyncJob(() -> runs[0]++);
        new TaskRunner(3, job).run();

        assertEquals(1, runs[0]);
    }

    @Test
    public void kind4StopsThePlayer() {
        String url = "http://radio.example/stream.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 10));
        Player player = new Player();
        player.setSource(url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(player.isPlaying());
        new TaskRunner(4, player).run();

        assertFalse(player.isPlaying());
    }

    @Test
    public void kindAbove4TellsListenersAndReleasesTheSurfaceOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SphericalGLSurfaceView view = new SphericalGLSurfaceView(activity);
        int[] releases = {0};
        SurfaceTexture texture = new SurfaceTexture(0) {
            @Override
            public void release() {
                releases[0]++;
                super.release();
            }
        };
        Surface surface = new Surface(texture);
        view.surfaceTexture = texture;
        view.surface = surface;
        int[] destroyed = {0};
        view.videoSurfaceListeners.add(() -> destroyed[0]++);
        new TaskRunner(5, view).run();

        assertEquals(1, destroyed[0]);
        assertFalse(surface.isValid());
        assertEquals(1, releases[0]);
        assertNull(view.surface);
        assertNull(view.surfaceTexture);
        // second run: nothing left to tell or release
        new TaskRunner(6, view).run();
        assertEquals(1, destroyed[0]);
        assertEquals(1, releases[0]);
    }
}
