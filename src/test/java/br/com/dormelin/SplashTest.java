package br.com.dormelin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import br.painelstream2.shaftchameclub.R;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;

import launch.StartIfNeededShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartIfNeededShadow.class)
public class SplashTest {
    @Test
    public void showsBackgroundSubscribesAndOpensMainAfterOneAndAHalfSeconds() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class);
        // Read before setup, so the 1.5 s are counted from creation.
        long created = SystemClock.uptimeMillis();
        Splash splash = controller.setup().get();
        assertNotNull(splash.findViewById(R.id.splash_viw).getBackground());
        assertTrue(FirebaseMessaging.getInstance().subscribedTopics.contains("only" + splash.getString(R.string.door)));
        // Idles until 1 ms before the 1500 ms mark. Nothing is started yet, and the next
        // millisecond starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1499 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, with nothing else set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        controller.pause();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void badTopicNameReachesTheCallbackAsFailedTask() {
        // A topic with spaces is invalid. The failure must arrive in the task as
        // IllegalArgumentException rather than being thrown.
        Task<Void> task = FirebaseMessaging.getInstance().subscribeToTopic("only bad door");
        task.addOnCompleteListener(new SubscribeCallback());
        // A listener added without an executor runs on the main looper, so idling delivers the
        // result to SubscribeCallback.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(task.isSuccessful());
        assertTrue(task.getException() instanceof IllegalArgumentException);
    }
}
