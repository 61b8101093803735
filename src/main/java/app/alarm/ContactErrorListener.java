package app.alarm;

import br.com.dormelin.MainActivity;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.google.android.material.snackbar.Snackbar;

public final class ContactErrorListener implements Response.ErrorListener {
    public final MainActivity activity;

    public ContactErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The result of the type test is unused: every error shows the same message, and the form
        // keeps its fields so that it can be sent again.
        boolean isSpecificError = error instanceof TimeoutError;
        Snackbar.make(this.activity.findViewById(android.R.id.content), "Não foi possível enviar a mensagem.", Snackbar.LENGTH_SHORT).show();
    }
}
