package app.alarm;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public final class ContactErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        // The result of the type test is discarded, so every error is ignored.
        boolean isSpecificError = error instanceof TimeoutError;
    }
}
