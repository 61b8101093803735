package br.com.dormelin;

import static br.com.dormelin.AppStart.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.alarm.ContactErrorListener;
import app.alarm.ContactRequest;
import app.alarm.ContactSuccessListener;

import br.painelstream2.shaftchameclub.R;

import java.time.Duration;

import launch.StartIfNeededShadow;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartIfNeededShadow.class)
public class MainActivityTest {
    MainActivity main;

    @Before
    public void start() throws Exception {
        main = AppStart.startMain();
    }

    /**
     * Child index in the section list. Index 0 is selected at start, and index 3 shows
     * secao_contato.
     */
    View section(int index) {
        return ((ViewGroup) main.findViewById(R.id.lista_secoes)).getChildAt(index);
    }

    @Test
    public void tappedSectionIsHighlightedAndShownAlone() {
        assertSame(main, main.callbacks.activity);
        int selected = main.getColor(R.color.borda);
        assertEquals(selected, ((ColorDrawable) section(0).getBackground()).getColor());
        section(3).performClick();
        assertEquals(selected, ((ColorDrawable) section(3).getBackground()).getColor());
        assertNotEquals(selected, ((ColorDrawable) section(0).getBackground()).getColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.secao_contato).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.secao_radio).getVisibility());
    }

    @Test
    public void radioPlaysAndSleepTimerStopsItOrIsCancelled() {
        // Robolectric's MediaPlayer needs media info registered for the data source before it can
        // prepare. 3,600,000 ms is one hour of stream, with a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main.getString(R.string.url_stream)), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        main.findViewById(R.id.button_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.player.isPlaying());
        main.findViewById(R.id.button_timer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // List item 1 is the 30-minute choice, as the toast that follows shows.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("30 minutos"));
        // After 29 of the 30 minutes the stream still plays. The last minute stops it and resets
        // the button text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertTrue(main.player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(main.player.isPlaying());
        assertEquals("Play", main.playButton.getText().toString());
        // Sets a 15-minute timer directly, so a task is pending when the dialog's cancel button is
        // pressed.
        main.onOptionSelected(0, new String[]{"15 minutos"});
        // Kept before cancelling, because the handler check needs the posted task itself.
        Runnable timer = main.sleepTask;
        main.findViewById(R.id.button_timer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Timer cancelado", ShadowToast.getTextOfLatestToast());
        assertFalse(main.handler.hasCallbacks(timer));
    }

    @Test
    public void requestsListShowsThePanelsRequestsOnceOrTheEmptyView() throws Exception {
        assertTrue(await(() -> main.recyclerView.getChildCount() == 3));
        assertEquals(main.items.get(2).description, ((TextView) main.recyclerView.getChildAt(2).findViewById(R.id.pedido_descricao)).getText().toString());
        assertEquals(View.GONE, main.emptyView.getVisibility());
        // An empty response must bring back the empty view.
        new app.alarm.OrderListResponseListener(main).onResponse(new JSONArray());
        assertEquals(View.VISIBLE, main.emptyView.getVisibility());
    }

    @Test
    public void contactFormIsSentAndCleared() throws Exception {
        main.nameInput.setText("Ana");
        main.emailInput.setText("ana@example.com");
        main.phoneInput.setText("11 99999-0000");
        main.subjectInput.setText("Oi");
        main.messageInput.setText("Olá, rádio!");
        main.findViewById(R.id.button_enviar).performClick();
        // The cleared name field shows that the success response was handled.
        assertTrue(await(() -> main.nameInput.getText().length() == 0));
        assertEquals("Mensagem enviada com sucesso!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactServerErrorIsShownAndLeavesTheFieldsFilled() throws Exception {
        main.nameInput.setText("Ana");
        // Queued directly, not through the form, so only the name field was filled, and it must
        // stay filled after the error.
        main.requestQueue.add(new ContactRequest("http://localhost:8080/nada", new ContactSuccessListener(main),
                new ContactErrorListener(main), "Ana", "", "", "", ""));
        // The toast appears only once the error response reaches the main thread.
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Ana", main.nameInput.getText().toString());
        assertEquals("Não foi possível enviar a mensagem.", ShadowToast.getTextOfLatestToast());
    }
}
