package br.com.dormelin;

import static br.com.dormelin.AppStart.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import launch.StartIfNeededShadow;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartIfNeededShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PubsTest {
    /**
     * Pixel (1,1) of the shown pub image. Each test image is told apart by this colour.
     */
    static int pixel(MainActivity main) {
        return ((BitmapDrawable) main.pubImage.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void panelPubsRotateOnTheRadioSectionAndOpenOnTap() throws Exception {
        MainActivity main = AppStart.startMain();
        // The first pub shows once its download ends. The timer is cancelled afterwards, so the
        // url read next is the one that is tapped.
        assertTrue(await(() -> main.pubImage.getDrawable() != null && pixel(main) == 0xFFDC2828));
        main.pubTimer.cancel();
        String url = main.pubUrl;
        main.pubImage.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }

    @Test
    public void rotationSkipsBadEntryAndWrapsOnTheTickAfterTheLast() throws Exception {
        MainActivity main = AppStart.startMain();
        // With the timer cancelled, only task.run() advances the rotation.
        main.pubTimer.cancel();
        main.pubIndex = 0;
        // The second entry has no PUB_IMAGEM and is skipped, so pubUrl keeps the first entry's
        // value.
        JSONArray pubs = new JSONArray("[{\"PUB_IMAGEM\":\"http://localhost:8080/imagens/pub2.png\",\"PUB_URL\":\"a\"},"
                + "{\"PUB_URL\":\"b\"},{\"PUB_IMAGEM\":\"http://localhost:8080/imagens/pub3.png\",\"PUB_URL\":\"c\"}]");
        PubRotationTask task = new PubRotationTask(new MainActivityPubState(main), pubs, main.handler);
        task.run();
        assertEquals("a", main.pubUrl);
        assertTrue(await(() -> pixel(main) == 0xFF28A03C));
        task.run();
        assertEquals("a", main.pubUrl);
        task.run();
        assertEquals("c", main.pubUrl);
        // pubIndex 3 is one past the last entry, and the next tick wraps it to 0.
        assertEquals(3, main.pubIndex);
        task.run();
        assertEquals(0, main.pubIndex);
        assertTrue(await(() -> pixel(main) == 0xFF2850DC));
    }

    @Test
    public void failedDownloadIsLogged() throws Exception {
        MainActivity main = AppStart.startMain();
        main.pubTimer.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        PubRotationTask task = new PubRotationTask(new MainActivityPubState(main), new JSONArray(), main.handler);
        // Nothing normally listens on port 1, so the download fails and the loader logs under the
        // MainActivity tag.
        new PubImageLoader(task, "http://localhost:1/nada.png").run();
        assertTrue(await(() -> ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.startsWith("OkHttp Error:"))));
    }
}
