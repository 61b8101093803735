/*
 * Opens the per-row bottom sheet menu. It reads the alarm id and the list position back from the
 * row's views, builds a new sheet, and hands the id to a delete listener and the position to an
 * edit listener.
 */
package app.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.painelstream2.shaftchameclub.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EditMenuClickListener implements View.OnClickListener {
    public final AlarmAdapter adapter;
    public final AlarmAdapter.AlarmViewHolder holder;

    public EditMenuClickListener(AlarmAdapter adapter, AlarmAdapter.AlarmViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AlarmAdapter.AlarmViewHolder holder = this.holder;
        // The button's text holds the alarm id, the position view the list position.
        String idText = holder.moreButton.getText().toString();
        AlarmAdapter adapter = this.adapter;
        // The dialog is cleared first, so the check below always passes and every click builds a
        // fresh sheet with fresh listeners.
        adapter.dialog = null;
        // Parsing throws NumberFormatException unless the text is a whole number. The values come
        // from onBindViewHolder, for example id text "7" and position text "2".
        int alarmId = Integer.parseInt(idText);
        int position = Integer.parseInt(holder.positionView.getText().toString());
        if (adapter.dialog == null) {
            Context context = adapter.context;
            adapter.dialogView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_despertador, null);
            (adapter.dialog = new BottomSheetDialog(context)).setContentView(adapter.dialogView);
            adapter.removeText = (TextView) adapter.dialogView.findViewById(R.id.text_remover);
            adapter.editText = (TextView) adapter.dialogView.findViewById(R.id.text_editar);
            adapter.removeText.setOnClickListener(new DeleteAlarmClickListener(adapter, alarmId));
            adapter.editText.setOnClickListener(new EditAlarmClickListener(adapter, position));
            adapter.dialog.show();
        }
    }
}
