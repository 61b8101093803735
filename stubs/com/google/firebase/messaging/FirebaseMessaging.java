// Stand-in for Firebase's FirebaseMessaging (com.google.firebase:firebase-messaging): the default instance,
// topic subscription, and the token request path (request deduplicator, RPC to the messaging service).
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class FirebaseMessaging {
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9\\-_.~%]{1,900}");

    private static FirebaseMessaging defaultInstance;

    public final RequestDeduplicator requestDeduplicator = new RequestDeduplicator();
    public final Rpc rpc;
    /** Topics this device is subscribed to, as the messaging service records them. */
    public final Set<String> subscribedTopics = new LinkedHashSet<>();

    private FirebaseMessaging(FirebaseApp app) {
        this.rpc = new Rpc(app);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (defaultInstance == null) {
            defaultInstance = new FirebaseMessaging(FirebaseApp.getInstance());
        }
        return defaultInstance;
    }

    /** Completes once the topic name is accepted; fails with IllegalArgumentException for a bad name. */
    public Task<Void> subscribeToTopic(String topic) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (topic != null && TOPIC_NAME.matcher(topic).matches()) {
            this.subscribedTopics.add(topic);
            source.trySetResult(null);
        } else {
            source.trySetException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        return source.getTask();
    }

    /** Ongoing token requests by key, read and written under this object's lock. */
    public static class RequestDeduplicator {
        public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Firebase-Messaging-Request");
            thread.setDaemon(true);
            return thread;
        });
        public final Map<String, Task<String>> requestsByKey = new HashMap<>();

        /** The step that ends a request: forgets its key, then passes the request's task on. */
        public Continuation<String, Task<String>> removeWhenDone(String key) {
            return task -> {
                synchronized (this) {
                    this.requestsByKey.remove(key);
                }
                return task;
            };
        }
    }

    /** Calls to the messaging service on behalf of an app; the service answers on the main thread. */
    public static class Rpc {
        public final FirebaseApp app;

        Rpc(FirebaseApp app) {
            this.app = app;
        }

        public Task<Bundle> requestToken(String installationId, String senderId, String scope, Bundle extras) {
            extras.putString("installation_id", installationId);
            extras.putString("sender", senderId);
            extras.putString("scope", scope);
            TaskCompletionSource<Bundle> reply = new TaskCompletionSource<>();
            new Handler(Looper.getMainLooper()).post(() -> reply.trySetResult(answerTokenRequest(extras)));
            return reply.getTask();
        }

        public String tokenFromBundle(Task<Bundle> reply) {
            return reply.getResult().getString("registration_id");
        }

        // The service's side: the token names the installation and is bound to its sender and scope.
        private static Bundle answerTokenRequest(Bundle request) {
            String installationId = request.getString("installation_id");
            String binding = installationId + "|" + request.getString("sender") + "|" + request.getString("scope");
            Bundle answer = new Bundle();
            answer.putString("registration_id",
                    installationId + ":" + UUID.nameUUIDFromBytes(binding.getBytes(StandardCharsets.UTF_8)));
            return answer;
        }
    }
}
