// Stand-in for Firebase's EnhancedIntentService (com.google.firebase:firebase-messaging): a Service that
// counts the intents being worked on and stops itself once the last one is finished.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class EnhancedIntentService extends Service {
    private int runningTasks;
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            this.lastStartId = startId;
            this.runningTasks++;
        }
        return START_REDELIVER_INTENT;
    }

    public void finishTask(Intent intent) {
        synchronized (this) {
            this.runningTasks--;
            if (this.runningTasks == 0) {
                stopSelfResult(this.lastStartId);
            }
        }
    }
}
