package br.com.dormelin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmAdapter;
import app.alarm.OrderListResponseListener;
import app.alarm.ContactErrorListener;
import app.alarm.ContactRequest;
import app.alarm.ContactSuccessListener;
import app.alarm.NoopErrorListener;
import app.alarm.OrderAdapter;
import app.alarm.OrderItem;
import app.alarm2.AlarmStore;
import app.alarm2.TaskRunner;

import br.painelstream2.shaftchameclub.R;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

import player.Player;

/**
 * Main screen: a list of sections (radio, requests, alarms, contact), one shown at a time.
 */
public class MainActivity extends AppCompatActivity implements ItemSelector.ItemSelectorListener, SleepTimerDialogFragment.SleepTimerListener {
    /**
     * Shared with OrderAdapter and filled by OrderListResponseListener; nothing here clears it.
     */
    public final ArrayList<OrderItem> items = new ArrayList<>();
    /**
     * Main-looper handler: runs the sleep timer and is handed to pub rotation.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Player player = new Player();
    public View emptyView;
    public OrderAdapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView alarmList;
    public EditText nameInput;
    public EditText emailInput;
    public EditText phoneInput;
    public EditText subjectInput;
    public EditText messageInput;
    public ImageView pubImage;
    public int pubIndex = 0;
    public String pubUrl;
    public Timer pubTimer;
    public Runnable sleepTask;
    public Button playButton;
    public RequestQueue requestQueue;
    public ActivityCallbackAdapter callbacks;
    public String[] sections;
    public View[] sectionViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.callbacks = new ActivityCallbackAdapter(this);
        this.requestQueue = Volley.newRequestQueue(this);

        this.sections = getResources().getStringArray(R.array.secoes);
        // Order must match the sections string array, since onItemSelected pairs them by index.
        this.sectionViews = new View[]{findViewById(R.id.secao_radio), findViewById(R.id.secao_pedidos),
                findViewById(R.id.secao_despertadores), findViewById(R.id.secao_contato)};
        RecyclerView sectionList = findViewById(R.id.lista_secoes);
        sectionList.setAdapter(new ItemSelector(new ArrayList<>(Arrays.asList(this.sections)), this));

        this.pubImage = findViewById(R.id.image_pub);
        this.pubImage.setOnClickListener(v -> {
            // Clicks before the first pub has loaded do nothing.
            if (this.pubUrl != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.pubUrl)));
            }
        });
        this.playButton = findViewById(R.id.button_play);
        this.playButton.setOnClickListener(v -> {
            // Starts the stream when not playing, otherwise passes null as the source.
            boolean start = !this.player.isPlaying();
            this.player.setSource(start ? getString(R.string.url_stream) : null);
            this.playButton.setText(start ? "Stop" : "Play");
        });
        findViewById(R.id.button_timer).setOnClickListener(
                v -> new SleepTimerDialogFragment().show(getFragmentManager(), "sleep_timer"));
        this.requestQueue.add(new JsonArrayRequest(getString(R.string.url_pubs), new MainActivityPubState(this), new NoopErrorListener()));

        this.emptyView = findViewById(R.id.text_vazio);
        this.recyclerView = findViewById(R.id.lista_pedidos);
        // emptyView and recyclerView are set before this request is queued, since its listener
        // uses both.
        this.requestQueue.add(new JsonArrayRequest(getString(R.string.url_pedidos), new OrderListResponseListener(this), new NoopErrorListener()));

        this.alarmList = findViewById(R.id.lista_despertadores);
        findViewById(R.id.button_novo).setOnClickListener(v -> startActivity(new Intent(this, Novo_Despertador.class)));

        this.nameInput = findViewById(R.id.edit_nome);
        this.emailInput = findViewById(R.id.edit_email);
        this.phoneInput = findViewById(R.id.edit_telefone);
        this.subjectInput = findViewById(R.id.edit_assunto);
        this.messageInput = findViewById(R.id.edit_mensagem);
        // Fields are read at click time, so the request sends what is typed then.
        findViewById(R.id.button_enviar).setOnClickListener(v -> this.requestQueue.add(new ContactRequest(
                getString(R.string.url_contato), new ContactSuccessListener(this), new ContactErrorListener(this),
                this.nameInput.getText().toString(), this.emailInput.getText().toString(),
                this.phoneInput.getText().toString(), this.subjectInput.getText().toString(),
                this.messageInput.getText().toString())));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume so alarms saved on the edit screen show on return.
        refreshAlarms();
    }

    @Override
    public void onDestroy() {
        if (this.pubTimer != null) {
            this.pubTimer.cancel();
        }
        // removeCallbacks with a null sleepTask does nothing.
        this.handler.removeCallbacks(this.sleepTask);
        this.player.setSource(null);
        super.onDestroy();
    }

    public void refreshAlarms() {
        this.alarmList.setAdapter(new AlarmAdapter(this, new AlarmStore(this).loadAlarms(), this));
    }

    /** Shows the section with this name and hides the others. */
    public void onItemSelected(String name) {
        for (int i = 0; i < this.sections.length; i++) {
            // Section titles must be unique, or several sections show at once.
            this.sectionViews[i].setVisibility(this.sections[i].equals(name) ? View.VISIBLE : View.GONE);
        }
    }

    /** Stops the radio after the chosen option's time, replacing a timer set before; the play button then reads "Play". */
    @Override
    public void onOptionSelected(int index, String[] options) {
        // The pending timer is dropped first, so only the latest choice stops the radio.
        this.handler.removeCallbacks(this.sleepTask);
        TaskRunner stop = new TaskRunner(4, this.player);
        this.sleepTask = () -> {
            stop.run();
            this.playButton.setText("Play");
        };
        // index picks the same position in the minutes array as in options; e.g. 30 gives 30 *
        // 60000 = 1800000 ms.
        int minutes = getResources().getIntArray(R.array.sleep_timer_minutes)[index];
        this.handler.postDelayed(this.sleepTask, minutes * 60000L);
        Toast.makeText(this, "O rádio desliga em " + options[index], Toast.LENGTH_SHORT).show();
    }

    /** Cancels the sleep timer. */
    @Override
    public void onCancelled() {
        this.handler.removeCallbacks(this.sleepTask);
        // Cleared so a later removeCallbacks has nothing to match.
        this.sleepTask = null;
        Toast.makeText(this, "Timer cancelado", Toast.LENGTH_SHORT).show();
    }
}
