/*
 * Creates the SQLite database file holding the despertador table, whose columns match Alarm's
 * fields, with every value stored as text except the autoincrement id. The schema is version 1,
 * and onUpgrade does nothing.
 */
package app.alarm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AlarmDbHelper extends SQLiteOpenHelper {
    public AlarmDbHelper(Context context) {
        super(context, "despertador.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table despertador (id integer primary key autoincrement, marcador varchar(200), hora varchar(50), segunda varchar(50), terca varchar(50), quarta varchar(50),quinta varchar(50), sexta varchar(50), sabado varchar(50), domingo varchar(50), vibrar varchar(50), is_active varchar(50))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
