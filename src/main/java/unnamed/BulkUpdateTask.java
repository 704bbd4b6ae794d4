/*
 * Runs a bulk stop edit away from the UI thread, then switches to the UI thread to close the
 * progress dialog. If the write failed it shows an error toast; otherwise it finishes the screen
 * with a success result.
 */
package unnamed;

import java.util.List;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.BulkEditStopActivity;
import tr.com.brataro.android.database.BL;

/**
 * Database-thread part of a bulk edit (kind 1): writes the StopItem changes in one transaction,
 * then closes the progress dialog and returns RESULT_OK so the stop list reloads.
 */
public final class BulkUpdateTask implements Runnable {
    public final BulkEditStopActivity activity;
    public final List stops;
    public final int kind;

    public BulkUpdateTask(BulkEditStopActivity activity, List stops, int kind) {
        this.activity = activity;
        this.stops = stops;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final BulkEditStopActivity activity = this.activity;
        boolean saved = true;
        try {
            BL.applyBulkFieldChanges(activity, this.stops);
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
        }
        // saved is reassigned inside the catch, so its value is copied into an effectively final
        // local that the UI lambda can capture.
        final boolean writeSucceeded = saved;
        activity.runOnUiThread(() -> {
            // Any exception from dismiss is swallowed so that the success or failure handling
            // below still runs.
            try {
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            // On failure no result is set and the screen stays open.
            if (!writeSucceeded) {
                AppUtils.showErrorToast(activity, R.string.databaseMsgFail);
                return;
            }
            // -1 is Activity.RESULT_OK, and finish() hands it back to the screen that started this
            // one.
            activity.setResult(-1);
            activity.finish();
        });
    }
}
