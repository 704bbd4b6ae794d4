package unnamed;

import android.content.DialogInterface;

import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.database.DB;

/**
 * Positive button of the stop form's delete confirmation (kind 0). The stop row is deleted on
 * the database thread; StopFormTask kind 0 then returns the "deleted" result and closes the form.
 */
public final class DeleteListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final StopFormActivity activity;

    public DeleteListener(StopFormActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final StopFormActivity activity = this.activity;
        dialog.dismiss();
        DB.runOnDbThread(() -> {
            try {
                activity.db.getStopDao().deleteStop(activity.stop);
                activity.runOnUiThread(new StopFormTask(activity, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
