/*
 * Fills the activity's order list from a JSON array reply. It shows the empty view only when the
 * array has no entries, and turns each object's PED_ID, PED_DATA and PED_DESCRICAO strings into an
 * OrderItem. It then sets a new OrderAdapter on the recycler view.
 */
package app.alarm;

import android.view.View;

import br.com.dormelin.MainActivity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderListResponseListener implements Response.Listener<JSONArray> {
    public final MainActivity activity;

    public OrderListResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONArray data) {
        try {
            if (data.length() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                // Items are appended to activity.items rather than replacing them, so a second
                // reply adds to the earlier entries. A missing key throws JSONException, the catch
                // ignores it, and the adapter is then not replaced.
                activity.items.add(new OrderItem(
                        obj.getString("PED_ID"),
                        obj.getString("PED_DATA"),
                        obj.getString("PED_DESCRICAO")
                ));
            }
            activity.adapter = new OrderAdapter(activity, activity.items);
            activity.recyclerView.setAdapter(activity.adapter);
        } catch (Exception e) {
        }
    }
}
