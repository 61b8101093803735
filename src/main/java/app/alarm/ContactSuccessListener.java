/*
 * Handles a successful contact form reply by clearing the activity's name, email, phone and
 * message inputs and showing a confirmation Snackbar.
 */
package app.alarm;

import br.com.dormelin.MainActivity;

import com.android.volley.Response;

import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContactSuccessListener implements Response.Listener<String> {
    public final MainActivity activity;

    public ContactSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String obj) {
        String body = (String) obj;
        MainActivity activity = this.activity;
        try {
            // The inputs are cleared and the Snackbar is shown before the reply is parsed, so a
            // reply that is not JSON still counts as sent.
            activity.nameInput.setText("");
            activity.emailInput.setText("");
            activity.phoneInput.setText("");
            activity.messageInput.setText("");
            Snackbar.make(activity.findViewById(android.R.id.content), "Mensagem enviada com sucesso!", Snackbar.LENGTH_SHORT).show();
            // The reply is parsed only to check that it is JSON; a parse error is ignored.
            new JSONObject(body);
        } catch (JSONException e) {
        }
    }
}
