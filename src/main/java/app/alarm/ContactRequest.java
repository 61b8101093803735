/*
 * Sends the contact form as a Volley POST. The five field values are kept from the constructor and
 * returned by getParams, which Volley encodes as the form body. The reply goes to
 * ContactSuccessListener, and a failure goes to ContactErrorListener.
 */
package app.alarm;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class ContactRequest extends StringRequest {
    public final String name;
    public final String email;
    public final String phone;
    public final String subject;
    public final String message;

    public ContactRequest(String url, ContactSuccessListener listener,
                          ContactErrorListener errorListener,
                          String name, String email, String phone,
                          String subject, String message) {
        super(Request.Method.POST, url, listener, errorListener);
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.subject = subject;
        this.message = message;
    }

    @Override
    public final Map<String, String> getParams() {
        // Each key is the form field name the server receives, and each value is passed as given.
        // Example: a name of "Ana" goes out as CON_NOME=Ana.
        HashMap<String, String> params = new HashMap<>();
        params.put("CON_NOME", this.name);
        params.put("CON_EMAIL", this.email);
        params.put("CON_TELEFONE", this.phone);
        params.put("CON_ASSUNTO", this.subject);
        params.put("CON_MENSAGEM", this.message);
        return params;
    }

    @Override
    public final Priority getPriority() {
        // The request always reports IMMEDIATE priority.
        return Priority.IMMEDIATE;
    }
}
