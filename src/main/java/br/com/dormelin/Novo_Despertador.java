package br.com.dormelin;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.alarm.Alarm;
import app.alarm2.AlarmStore;

import br.painelstream2.shaftchameclub.R;

/**
 * New or edit alarm screen; the "data" extra holds the alarm to edit.
 */
public class Novo_Despertador extends AppCompatActivity {
    public Alarm editing;
    public EditText labelInput;
    public EditText timeInput;
    public CheckBox[] dayChecks;
    public CheckBox vibrateCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novo_despertador);
        this.labelInput = findViewById(R.id.edit_marcador);
        this.timeInput = findViewById(R.id.edit_hora);
        this.dayChecks = new CheckBox[]{findViewById(R.id.check_segunda), findViewById(R.id.check_terca),
                findViewById(R.id.check_quarta), findViewById(R.id.check_quinta), findViewById(R.id.check_sexta),
                findViewById(R.id.check_sabado), findViewById(R.id.check_domingo)};
        this.vibrateCheck = findViewById(R.id.check_vibrar);
        // Null for a new alarm; this decides insert or update in save.
        this.editing = (Alarm) getIntent().getSerializableExtra("data");
        if (this.editing != null) {
            this.labelInput.setText(this.editing.label);
            this.timeInput.setText(this.editing.time);
            String[] days = days(this.editing);
            // Seven days, matched in order to the seven checkboxes.
            for (int i = 0; i < days.length; i++) {
                // Days are stored as the strings "true" or "false"; any other value, null
                // included, leaves the box unchecked.
                this.dayChecks[i].setChecked("true".equals(days[i]));
            }
            this.vibrateCheck.setChecked("true".equals(this.editing.vibrate));
        }
        findViewById(R.id.button_salvar).setOnClickListener(v -> save());
    }

    /** Days from Monday to Sunday, in the order of dayChecks. */
    private static String[] days(Alarm alarm) {
        return new String[]{alarm.monday, alarm.tuesday, alarm.wednesday, alarm.thursday, alarm.friday,
                alarm.saturday, alarm.sunday};
    }

    public void save() {
        Alarm alarm = new Alarm();
        alarm.label = this.labelInput.getText().toString();
        alarm.time = this.timeInput.getText().toString();
        // Concatenating with "" turns the boolean into "true" or "false", the form the edit screen
        // compares against.
        alarm.monday = "" + this.dayChecks[0].isChecked();
        alarm.tuesday = "" + this.dayChecks[1].isChecked();
        alarm.wednesday = "" + this.dayChecks[2].isChecked();
        alarm.thursday = "" + this.dayChecks[3].isChecked();
        alarm.friday = "" + this.dayChecks[4].isChecked();
        alarm.saturday = "" + this.dayChecks[5].isChecked();
        alarm.sunday = "" + this.dayChecks[6].isChecked();
        alarm.vibrate = "" + this.vibrateCheck.isChecked();
        AlarmStore store = new AlarmStore(this);
        if (this.editing != null) {
            // An edit keeps the stored id and active flag; only the form fields change.
            alarm.id = this.editing.id;
            alarm.active = this.editing.active;
            store.updateAlarm(alarm);
        } else {
            // A new alarm starts active.
            alarm.active = "true";
            store.insertAlarm(alarm);
        }
        // Closes the screen; MainActivity reloads the alarms in onResume.
        finish();
    }
}
