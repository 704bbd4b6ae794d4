package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tr.com.brataro.android.activity.support.SupportListActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.model.SyncSupportResponse;

/**
 * The answer of support/sync/ (CallbackDispatcher kind 9) and its error. The answers are written
 * to the stored rows on the database thread, which then reloads the list; when the sync fails the
 * list is reloaded from the stored rows alone.
 */
public final class SyncSupportCallback implements Response.ErrorListener {
    public final SupportListActivity activity;

    public SyncSupportCallback(SupportListActivity activity) {
        this.activity = activity;
    }

    public final void handle(SyncSupportResponse response) {
        if (response == null || response.getItems() == null) {
            this.activity.runOnUiThread(new SupportListRunnable(this.activity, 1));
            return;
        }
        DB.runOnDbThread(new TaskRunnable3(9, this.activity, response.getItems()));
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.activity.runOnUiThread(new SupportListRunnable(this.activity, 1));
    }
}
