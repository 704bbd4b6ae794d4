/*
 * Serves as two unrelated callbacks. onErrorResponse closes the loading dialog of the ApiClient2
 * held in target without showing anything, and accept pushes a search text into the route stop map
 * screen and filters it again. Each method casts target to its own type, so calling the other
 * method throws ClassCastException.
 */
package unnamed;

import androidx.core.util.Consumer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * R8-merged callbacks: 14 the quiet error listener of ApiClient2 (the loading dialog goes, no
 * message), 16 the stop-list filter text of the route map screen.
 */
public final class ActionCallback implements Response.ErrorListener, Consumer<String> {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ApiClient2 client = (ApiClient2) this.target;
        try {
            if (client.progressDialog != null) {
                client.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void accept(String text) {
        RouteStopMapActivity activity = ((MapHolder) this.target).activity;
        // Empty or null text clears searchQuery to null, while searchFilter becomes "". For
        // example, "Depot A" keeps "Depot A" as the query and "depot a" as the filter, lowercased
        // with the device locale's case rules.
        activity.searchQuery = text == null || text.isEmpty() ? null : text;
        activity.searchFilter = text == null ? "" : text.toLowerCase(java.util.Locale.getDefault());
        activity.applyFilter();
    }
}
