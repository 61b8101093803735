/*
 * Shows a list of alarms in a RecyclerView and wires each row to editing, deleting and toggling.
 * onCreateViewHolder inflates a row, and the holder looks up its views once. onBindViewHolder
 * fills those views from the alarm at that position and attaches the row's listeners. The
 * listeners share the adapter's mutable fields: selectedAlarm, plus the bottom-sheet dialog and
 * its views, which EditMenuClickListener builds and the delete and edit listeners later dismiss.
 * Switch changes are saved through the adapter's AlarmStore.
 */
package app.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm2.AlarmStore;

import br.com.dormelin.MainActivity;
import br.painelstream2.shaftchameclub.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public final class AlarmAdapter extends RecyclerView.Adapter {
    /**
     * The last alarm bound or acted on. onBindViewHolder and each listener overwrite it before
     * use, so it holds no lasting selection.
     */
    public Alarm selectedAlarm;
    /**
     * Bottom sheet of the row menu, built by EditMenuClickListener and dismissed by the delete and
     * edit listeners; it is null until a menu is first opened.
     */
    public BottomSheetDialog dialog;
    public TextView removeText;
    public TextView editText;
    public View dialogView;
    public final Context context;
    /**
     * The caller's list is kept as the same reference, and the positions passed to listeners index
     * into it.
     */
    public final List<Alarm> alarms;
    public final MainActivity activity;
    public final AlarmStore alarmStore;

    public AlarmAdapter(Context context, List<Alarm> alarms, MainActivity activity) {
        this.context = context;
        this.alarms = alarms;
        this.activity = activity;
        // Each adapter opens its own store, which only the switch listener uses to save the active
        // flag.
        this.alarmStore = new AlarmStore(context);
    }

    @Override
    public final int getItemCount() {
        return this.alarms.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlarmViewHolder viewHolder = (AlarmViewHolder) holder;
        this.selectedAlarm = this.alarms.get(position);
        // The row carries its list position and, below, the alarm id as view text, which
        // EditMenuClickListener parses back with Integer.parseInt when the menu button is pressed.
        String positionText = "" + position;
        viewHolder.positionView.setText(positionText);
        String time = this.selectedAlarm.getTime();
        viewHolder.timeView.setText(time);
        // An empty label shows a placeholder text instead; the label and every flag string read
        // here must be non-null.
        if (this.selectedAlarm.getLabel().isEmpty()) {
            viewHolder.labelView.setText("Sem Marcador");
        } else {
            viewHolder.labelView.setText(this.selectedAlarm.getLabel());
        }
        String idText = "" + this.selectedAlarm.id;
        viewHolder.moreButton.setText(idText);
        // Each day cell is coloured from its flag: exactly "true" picks one colour, and any other
        // value picks the other. Example: monday "true" and the rest "false" highlights only the
        // Monday cell.
        if (this.selectedAlarm.getSunday().equals("true")) {
            viewHolder.sundayView.setBackgroundResource(R.color.dia_azul);
        } else {
            viewHolder.sundayView.setBackgroundResource(R.color.dia_cinza);
        }
        if (this.selectedAlarm.getMonday().equals("true")) {
            viewHolder.mondayView.setBackgroundResource(R.color.dia_azul);
        } else {
            viewHolder.mondayView.setBackgroundResource(R.color.dia_cinza);
        }
        if (this.selectedAlarm.getTuesday().equals("true")) {
            viewHolder.tuesdayView.setBackgroundResource(R.color.dia_azul);
        } else {
            viewHolder.tuesdayView.setBackgroundResource(R.color.dia_cinza);
        }
        if (this.selectedAlarm.getWednesday().equals("true")) {
            viewHolder.wednesdayView.setBackgroundResource(R.color.dia_azul);
        } else {
            viewHolder.wednesdayView.setBackgroundResource(R.color.dia_cinza);
        }
        if (this.selectedAlarm.getThursday().equals("true")) {
            viewHolder.thursdayView.setBackgroundResource(R.color.dia_azul);
        } else {
            viewHolder.thursdayView.setBackgroundResource(R.color.dia_cinza);
        }
        if (this.selectedAlarm.getFriday().equals("true")) {
            viewHolder.fridayView.setBackgroundResource(R.color.dia_azul);
        } else {
            viewHolder.fridayView.setBackgroundResource(R.color.dia_cinza);
        }
        if (this.selectedAlarm.getSaturday().equals("true")) {
            viewHolder.saturdayView.setBackgroundResource(R.color.dia_azul);
        } else {
            viewHolder.saturdayView.setBackgroundResource(R.color.dia_cinza);
        }
        // A recycled holder still carries the listener of its earlier position: detach it, so
        // setChecked below saves nothing for that other alarm.
        viewHolder.activeSwitch.setOnCheckedChangeListener(null);
        if (this.selectedAlarm.active.equals("true")) {
            viewHolder.activeSwitch.setChecked(true);
        } else {
            viewHolder.activeSwitch.setChecked(false);
        }
        // A new click listener on each bind keeps this holder, so it reads the id and position
        // text just written.
        viewHolder.moreButton.setOnClickListener(new EditMenuClickListener(this, viewHolder));
        // Attached after setChecked, so only later toggles reach the store; it captures the
        // position of this bind.
        viewHolder.activeSwitch.setOnCheckedChangeListener(new AlarmSwitchListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater from = LayoutInflater.from(this.context);
        // Inflated with attachToRoot false, because RecyclerView adds the row to the parent
        // itself.
        View v = from.inflate(R.layout.item_despertador, parent, false);
        return new AlarmViewHolder(v);
    }

    /**
     * Looks up each row view once by its id, so that binding does not search the layout again.
     */
    public final class AlarmViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelView;
        public final TextView timeView;
        public final Button moreButton;
        public final Switch activeSwitch;
        public final TextView sundayView;
        public final TextView mondayView;
        public final TextView tuesdayView;
        public final TextView wednesdayView;
        public final TextView thursdayView;
        public final TextView fridayView;
        public final TextView saturdayView;
        public final TextView positionView;

        public AlarmViewHolder(View itemView) {
            super(itemView);
            this.labelView = itemView.findViewById(R.id.text_marcador);
            this.timeView = itemView.findViewById(R.id.text_despertador_hora);
            this.moreButton = itemView.findViewById(R.id.button_more_action);
            this.activeSwitch = itemView.findViewById(R.id.switch1);
            this.sundayView = itemView.findViewById(R.id.domingo);
            this.mondayView = itemView.findViewById(R.id.segunda);
            this.tuesdayView = itemView.findViewById(R.id.terca);
            this.wednesdayView = itemView.findViewById(R.id.quarta);
            this.thursdayView = itemView.findViewById(R.id.quinta);
            this.fridayView = itemView.findViewById(R.id.sexta);
            this.saturdayView = itemView.findViewById(R.id.sabado);
            this.positionView = itemView.findViewById(R.id.position);
        }
    }
}
