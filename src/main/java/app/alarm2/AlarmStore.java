/*
 * Wraps two untyped fields whose meaning depends on which constructor built the instance, and each
 * method casts them to the types its own role expects. Built from a Context, it opens the alarm
 * database and loads, inserts and updates rows of the "despertador" table as Alarm objects. The
 * other constructors set up other roles: a byte buffer with a data stream over it, a TextView with
 * an optional classifier, a service finishing an Intent when a task completes, or a
 * FirebaseMessaging instance and key that start or join a token request. Calling a method that
 * does not match the constructor's role throws ClassCastException or NullPointerException.
 */
package app.alarm2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

import app.alarm.Alarm;
import app.alarm.AlarmDbHelper;

public final class AlarmStore implements OnCompleteListener, Continuation {


    public AlarmStore(Context context) {
        SQLiteOpenHelper openHelper = new AlarmDbHelper(context);
        this.openHelper = openHelper;
        // Opening the writable database here means the query, insert and update methods can use it
        // as soon as the constructor returns.
        this.database = openHelper.getWritableDatabase();
    }

    public AlarmStore(int kind) {
        // Any kind other than 3 leaves both fields null.
        if (kind != 3) {
            return;
        }
        this.openHelper = new ByteArrayOutputStream(512);
        // The stream writes into the same buffer held in openHelper, so bytes written through
        // database can be read back from openHelper. 512 is only the starting capacity, and the
        // buffer grows as needed.
        this.database = new DataOutputStream((ByteArrayOutputStream) this.openHelper);
    }

    public AlarmStore(Object first, Object second) {
        this.openHelper = first;
        this.database = second;
    }

    public AlarmStore(TextView textView) {
        // fails fast on a null view
        textView.getClass();
        this.openHelper = textView;
    }

    // What these two fields hold depends on the constructor that built this instance.
    public Object openHelper;
    public Object database;

    public final ArrayList loadAlarms() {
        ArrayList alarms = new ArrayList();

        String[] columns = {
                "id",
                "marcador",
                "segunda",
                "terca",
                "quarta",
                "quinta",
                "sexta",
                "sabado",
                "domingo",
                "is_active",
                "vibrar",
                "hora"
        };

        // Passing null for the selection, grouping, having and order arguments returns every row,
        // in no order set by this query.
        Cursor cursor = ((SQLiteDatabase) database).query(
                "despertador",
                columns,
                null,
                null,
                null,
                null,
                null
        );

        try {
            while (cursor.moveToNext()) {
                // A row that fails to read is skipped and the loop goes on. A failure in
                // moveToNext ends the loop through the outer catch, but the cursor is still closed
                // below.
                try {
                    Alarm alarm = new Alarm();
                    alarm.id = cursor.getInt(0);
                    alarm.label = cursor.getString(1);
                    alarm.monday = cursor.getString(2);
                    alarm.tuesday = cursor.getString(3);
                    alarm.wednesday = cursor.getString(4);
                    alarm.thursday = cursor.getString(5);
                    alarm.friday = cursor.getString(6);
                    alarm.saturday = cursor.getString(7);
                    alarm.sunday = cursor.getString(8);
                    // Indices follow the columns array, so 10 is "vibrar" and 9 is "is_active",
                    // even though the two are assigned in the other order.
                    alarm.vibrate = cursor.getString(10);
                    alarm.active = cursor.getString(9);
                    alarm.time = cursor.getString(11);

                    alarms.add(alarm);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        cursor.close();

        return alarms;
    }

    /**
     * The id is left out so SQLite assigns it. The return value is the new row ID, or -1 if the
     * insert failed.
     */
    public final long insertAlarm(Alarm alarm) {
        ContentValues values = new ContentValues();
        values.put("marcador", alarm.label);
        values.put("hora", alarm.time);
        values.put("segunda", alarm.monday);
        values.put("terca", alarm.tuesday);
        values.put("quarta", alarm.wednesday);
        values.put("quinta", alarm.thursday);
        values.put("sexta", alarm.friday);
        values.put("sabado", alarm.saturday);
        values.put("domingo", alarm.sunday);
        values.put("is_active", alarm.active);
        values.put("vibrar", alarm.vibrate);

        return ((SQLiteDatabase) database).insert("despertador",null,values);
    }

    /**
     * Every column except id is overwritten. The return value is the number of rows matched by the
     * id, so it is 0 when no row has that id. A null id throws NullPointerException before the
     * update runs.
     */
    public final long updateAlarm(Alarm alarm) {
        ContentValues values = new ContentValues();
        values.put("marcador", alarm.label);
        values.put("hora", alarm.time);
        values.put("segunda", alarm.monday);
        values.put("terca", alarm.tuesday);
        values.put("quarta", alarm.wednesday);
        values.put("quinta", alarm.thursday);
        values.put("sexta", alarm.friday);
        values.put("sabado", alarm.saturday);
        values.put("domingo", alarm.sunday);
        values.put("is_active", alarm.active);
        values.put("vibrar", alarm.vibrate);

        return ((SQLiteDatabase) database).update(
                "despertador",
                values,
                "id = ?",
                new String[]{alarm.id.toString()});
    }

    /**
     * Only drops the two references, and it does not close anything they point to.
     */
    public final void clear() {
        this.openHelper = null;
        this.database = null;
    }

    /**
     * A stored classifier wins. Otherwise the view's context is asked every time, since the result
     * is not cached, and NO_OP is the fallback when the system service is unavailable.
     */
    public final TextClassifier getTextClassifier() {
        TextClassifier classifier = (TextClassifier) this.database;
        if (classifier == null) {
            TextClassificationManager manager = ((TextView) this.openHelper).getContext()
                    .getSystemService(TextClassificationManager.class);
            if (manager != null) {
                return manager.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
        return classifier;
    }

    /**
     * Runs whether the task succeeded or failed, so the stored Intent is always handed back to the
     * service.
     */
    @Override
    public final void onComplete(Task task) {
        ((EnhancedIntentService) this.openHelper).finishTask((Intent) this.database);
    }

    @Override
    public final Object then(Task task) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.openHelper;
        String key = (String) this.database;
        FirebaseMessaging.RequestDeduplicator deduplicator = messaging.requestDeduplicator;
        Task request;
        // Holding the lock across the lookup and the put means that concurrent callers with the
        // same key all get one shared Task, not separate requests.
        synchronized (deduplicator) {
            request = (Task) deduplicator.requestsByKey.getOrDefault(key, null);
            if (request != null) {
                // Level 3 is Log.DEBUG.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Joining ongoing request for: " + key);
                }
            } else {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Making new request for: " + key);
                }
                String result = (String) task.getResult();
                FirebaseMessaging.Rpc rpc = messaging.rpc;
                // The Bundle from the token request is turned into a token on the completing
                // thread, because Runnable::run executes it inline. The removeWhenDone step then
                // runs on the deduplicator's executor and drops the key from the map, so a later
                // call starts a fresh request.
                request = rpc.requestToken(result, rpc.app.getDefaultSenderId(), "*", new Bundle()).continueWith(Runnable::run, rpc::tokenFromBundle)
                        .continueWithTask(deduplicator.executor, deduplicator.removeWhenDone(key));
                deduplicator.requestsByKey.put(key, request);
            }
        }
        return request;
    }
}
