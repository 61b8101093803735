/*
 * Saves a row's active switch: on each change it takes the alarm at the position captured at bind
 * time, sets active to "true" or "false", makes it the adapter's selected alarm and writes it
 * through AlarmStore.updateAlarm.
 */
package app.alarm;

import android.widget.CompoundButton;

public final class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmAdapter adapter;
    public final int position;

    public AlarmSwitchListener(AlarmAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String value = isChecked ? "true" : "false";
        AlarmAdapter adapter = this.adapter;
        adapter.selectedAlarm = adapter.alarms.get(this.position);
        Alarm alarm = adapter.selectedAlarm;
        alarm.active = value;
        adapter.alarmStore.updateAlarm(alarm);
    }
}
