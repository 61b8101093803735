package br.com.dormelin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.Alarm;
import app.alarm.AlarmAdapter;
import app.alarm2.AlarmStore;

import br.painelstream2.shaftchameclub.R;

import java.util.List;

import launch.StartIfNeededShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartIfNeededShadow.class)
public class AlarmsTest {
    static Alarm alarm(String label) {
        Alarm alarm = new Alarm();
        alarm.label = label;
        alarm.time = "07:30";
        alarm.monday = "true";
        alarm.tuesday = alarm.wednesday = alarm.thursday = alarm.friday = alarm.saturday = alarm.sunday = "false";
        alarm.active = "true";
        alarm.vibrate = "false";
        return alarm;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsStoredAlarmsAndTheSwitchStoresTheActiveFlag() throws Exception {
        MainActivity main = AppStart.startMain();
        AlarmStore store = new AlarmStore(main);
        store.insertAlarm(alarm(""));
        AppStart.main.pause().resume();
        View row = main.alarmList.getChildAt(0);
        assertEquals("07:30", text(row, R.id.text_despertador_hora));
        assertEquals("Sem Marcador", text(row, R.id.text_marcador));
        assertEquals(main.getColor(R.color.dia_azul), ((ColorDrawable) row.findViewById(R.id.segunda).getBackground()).getColor());
        assertEquals(main.getColor(R.color.dia_cinza), ((ColorDrawable) row.findViewById(R.id.domingo).getBackground()).getColor());
        Alarm stored = (Alarm) store.loadAlarms().get(0);
        assertEquals("true", stored.active);
        assertEquals("false", stored.vibrate);
        Switch active = row.findViewById(R.id.switch1);
        assertTrue(active.isChecked());
        active.performClick();
        assertEquals("false", ((Alarm) store.loadAlarms().get(0)).active);
    }

    @Test
    public void rebindingARowToAnotherAlarmLeavesTheFirstAlarmsFlag() throws Exception {
        MainActivity main = AppStart.startMain();
        AlarmStore store = new AlarmStore(main);
        store.insertAlarm(alarm("Ligado"));
        Alarm off = alarm("Desligado");
        off.active = "false";
        store.insertAlarm(off);
        AlarmAdapter adapter = new AlarmAdapter(main, store.loadAlarms(), main);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(main.alarmList, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("true", ((Alarm) store.loadAlarms().get(0)).active);
    }

    @Test
    public void menuEditsOrRemovesTheRowsAlarm() throws Exception {
        MainActivity main = AppStart.startMain();
        AlarmStore store = new AlarmStore(main);
        store.insertAlarm(alarm("Acordar"));
        store.insertAlarm(alarm("Treino"));
        main.refreshAlarms();
        main.alarmList.getChildAt(0).findViewById(R.id.button_more_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_editar).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(Novo_Despertador.class.getName(), edit.getComponent().getClassName());
        assertEquals("Acordar", ((Alarm) edit.getSerializableExtra("data")).label);
        main.alarmList.getChildAt(1).findViewById(R.id.button_more_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_remover).performClick();
        assertEquals(1, main.alarmList.getChildCount());
        assertEquals("Acordar", text(main.alarmList.getChildAt(0), R.id.text_marcador));
    }

    @Test
    public void newAlarmIsInsertedActiveAndEditingKeepsIdAndState() throws Exception {
        MainActivity main = AppStart.startMain();
        main.findViewById(R.id.button_novo).performClick();
        Novo_Despertador screen = Robolectric.buildActivity(Novo_Despertador.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.edit_marcador)).setText("Nova");
        ((EditText) screen.findViewById(R.id.edit_hora)).setText("06:00");
        ((CheckBox) screen.findViewById(R.id.check_terca)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.check_vibrar)).setChecked(true);
        screen.findViewById(R.id.button_salvar).performClick();
        assertTrue(screen.isFinishing());
        AppStart.main.pause().resume();
        assertEquals("Nova", text(main.alarmList.getChildAt(0), R.id.text_marcador));
        AlarmStore store = new AlarmStore(main);
        Alarm saved = (Alarm) store.loadAlarms().get(0);
        assertEquals("true", saved.active);
        assertEquals("true", saved.tuesday);
        assertEquals("true", saved.vibrate);
        saved.active = "false";
        store.updateAlarm(saved);
        screen = Robolectric.buildActivity(Novo_Despertador.class, new Intent(main, Novo_Despertador.class).putExtra("data", saved)).setup().get();
        ((EditText) screen.findViewById(R.id.edit_marcador)).setText("Editada");
        screen.findViewById(R.id.button_salvar).performClick();
        List<Alarm> alarms = store.loadAlarms();
        assertEquals(1, alarms.size());
        assertEquals(saved.id, alarms.get(0).id);
        assertEquals("Editada", alarms.get(0).label);
        assertEquals("false", alarms.get(0).active);
    }
}
