package app.task;

import static app.task.TaskLayerTest.*;
import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.RemoteException;
import com.google.android.gms.common.*;
import com.google.android.gms.common.api.*;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.tasks.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallFailureTest {
    final FakeClient client = new FakeClient();
    final ApiClient api = client.api;

    @Test
    public void failuresEndTheTaskOrLeaveItWaiting() {
        client.connected = true;
        IllegalStateException broken = new IllegalStateException("broken");
        Task<String> remote = api.call(0, call(source -> { throw sneaky(new RemoteException("boom")); }));
        Task<String> runtime = api.call(0, call(source -> { throw broken; }));
        Task<String> dead = api.call(0, call(source -> { throw sneaky(new DeadObjectException()); }));
        idle();
        ApiException apiException = (ApiException) remote.getException();
        assertEquals(19, apiException.getStatusCode());
        assertEquals("RemoteException: boom", apiException.getMessage());
        assertSame(broken, runtime.getException());
        assertFalse(dead.isComplete());
        assertEquals(1, client.manager.connections.get(api).waiting.size());
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        new TaskCompletingCall<>(0, (BuiltTaskApiCall) call(s -> { }), source, new StatusExceptionMapper())
                .failWithStatus(new Status(6, "resolve", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)));
        assertTrue(source.getTask().getException() instanceof ResolvableApiException);
    }

    @Test
    public void badBuildsAreRefused() {
        assertEquals("execute parameter required", assertThrows(IllegalArgumentException.class, () -> new TaskApiCall.Builder<>().build()).getMessage());
        TaskApiCall.Builder<Object, String> builder = new TaskApiCall.Builder<>();
        builder.executeCall = (c, source) -> { };
        builder.features = new Feature[0];
        assertThrows(IllegalArgumentException.class, () -> api.call(2, builder.build()));
    }

    @Test
    public void failedConnectFailsTheWaitingCalls() {
        client.serviceError = new SecurityException("denied");
        Task<String> first = api.call(0, call(source -> { }));
        idle();
        client.callbacks.onReportServiceBinding(new ConnectionResult(0));
        idle();
        assertEquals("Failed to get service from broker.", client.disconnectReason);
        assertEquals(10, ((ApiException) first.getException()).getStatusCode());
        Task<String> second = api.call(0, call(source -> { }));
        idle();
        client.callbacks.onReportServiceBinding(new ConnectionResult(7));
        idle();
        assertEquals(7, ((ApiException) second.getException()).getStatusCode());
        assertEquals(List.of(10, 7), client.failures);
    }
}
