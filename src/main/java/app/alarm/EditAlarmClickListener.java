/*
 * Opens the alarm editor for one row: it takes the alarm at the stored position, passes the whole
 * alarm to Novo_Despertador as the Serializable extra "data", and then closes the menu sheet.
 */
package app.alarm;

import android.content.Intent;
import android.view.View;

import br.com.dormelin.Novo_Despertador;

public final class EditAlarmClickListener implements View.OnClickListener {
    public final AlarmAdapter adapter;
    public final int position;

    public EditAlarmClickListener(AlarmAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlarmAdapter adapter = this.adapter;
        adapter.selectedAlarm = adapter.alarms.get(this.position);
        Intent intent = new Intent(adapter.context, Novo_Despertador.class);
        intent.putExtra("data", adapter.selectedAlarm);
        adapter.context.startActivity(intent);
        adapter.dialog.dismiss();
    }
}
