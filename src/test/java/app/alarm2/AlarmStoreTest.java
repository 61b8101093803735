package app.alarm2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmStoreTest {

    private static Task<String> finished(String result) {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.trySetResult(result);
        return source.getTask();
    }

    private static void awaitDone(Task<?> task) throws InterruptedException {
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void tokenCallsForOneKeyShareOneRequestAndALaterCallStartsANewOne() throws Exception {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Task<String> installationId = finished("fid-1");
        Task first = (Task) new AlarmStore(messaging, "*").then(installationId);
        Task joined = (Task) new AlarmStore(messaging, "*").then(installationId);
        assertSame(first, joined);
        awaitDone(first);
        String token = (String) first.getResult();
        assertTrue(token.startsWith("fid-1:"));
        assertFalse(messaging.requestDeduplicator.requestsByKey.containsKey("*"));
        Task later = (Task) new AlarmStore(messaging, "*").then(installationId);
        assertNotSame(first, later);
        awaitDone(later);
        assertEquals(token, later.getResult());
    }

    @Test
    public void finishedIntentStopsTheServiceOnceNoWorkIsLeft() {
        EnhancedIntentService service = Robolectric.buildService(EnhancedIntentService.class).create().get();
        Intent first = new Intent("first");
        Intent second = new Intent("second");
        service.onStartCommand(first, 0, 1);
        service.onStartCommand(second, 0, 2);
        new AlarmStore(service, first).onComplete(finished("done"));
        assertFalse(shadowOf(service).isStoppedBySelf());
        new AlarmStore(service, second).onComplete(finished("done"));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(2, shadowOf(service).getStopSelfResultId());
    }

    @Test
    public void classifierIsTheSetOneElseTheViewsSystemOne() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        TextClassifier system = new TextClassifier() {};
        view.getContext().getSystemService(TextClassificationManager.class).setTextClassifier(system);
        AlarmStore store = new AlarmStore(view);
        assertSame(system, store.getTextClassifier());
        store.database = TextClassifier.NO_OP;
        assertSame(TextClassifier.NO_OP, store.getTextClassifier());
    }

    @Test
    public void kindThreeBufferTakesWhatItsStreamWritesAndClearEmptiesBoth() throws Exception {
        AlarmStore store = new AlarmStore(3);
        ((DataOutputStream) store.database).writeInt(258);
        assertArrayEquals(new byte[]{0, 0, 1, 2}, ((ByteArrayOutputStream) store.openHelper).toByteArray());
        store.clear();
        assertNull(store.openHelper);
        assertNull(store.database);
        assertNull(new AlarmStore(1).openHelper);
    }
}
