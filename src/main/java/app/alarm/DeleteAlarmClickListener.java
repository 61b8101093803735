package app.alarm;

import android.content.Context;
import android.view.View;

public final class DeleteAlarmClickListener implements View.OnClickListener {
    public final AlarmAdapter adapter;
    public final int id;

    public DeleteAlarmClickListener(AlarmAdapter adapter, int id) {
        this.adapter = adapter;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        AlarmAdapter adapter = this.adapter;
        Context context = adapter.context;
        // Deletes by database id through a new helper, closed again, then reloads the list from
        // the activity before closing the sheet.
        AlarmDbHelper helper = new AlarmDbHelper(context);
        helper.getWritableDatabase().delete("despertador", "id = ?", new String[]{"" + this.id});
        helper.close();
        adapter.activity.refreshAlarms();
        // Assumes the sheet that holds this listener is still in adapter.dialog.
        adapter.dialog.dismiss();
    }
}
