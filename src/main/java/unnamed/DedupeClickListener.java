/*
 * Reacts to the duplicate finder's buttons by reading the activity's check boxes, radio button and
 * distance spinner, and by running the search or merge on the database thread. Both long paths
 * show a non-cancelable progress dialog first, stored in activity.progressDialog, so the user
 * cannot start another run before it closes. The merge path changes the stored data, then returns
 * to the UI thread to close that dialog, set the result and trigger the apply button.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;

/**
 * Buttons of the duplicate finder. Kind 0, the distance label, opens the distance choice. Kind 1
 * searches for duplicate groups with the checked criteria on the database thread
 * (DispatchRunnable5 kind 6; TaskDispatchRunnable kind 7 shows the result). Kind 2 merges every
 * selected group into its first stop (BL.mergeStops) and searches again.
 */
public final class DedupeClickListener implements View.OnClickListener {
    public final DedupeStopActivity activity;
    public final int kind;

    public DedupeClickListener(DedupeStopActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final DedupeStopActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.sizeSpinner.performClick();
                return;
            case 1: {
                // getSelectedItemPosition gives -1 when nothing is selected, so it is raised to 0.
                // An index past the table is capped at the last limit; with four limits, position
                // 7 reads index 3.
                int position = Math.max(0, activity.sizeSpinner.getSelectedItemPosition());
                int limit = DedupeStopActivity.DEDUPE_LIMITS[Math.min(position, DedupeStopActivity.DEDUPE_LIMITS.length - 1)];
                // Same location means equal coordinates; with the distance box, stops within the
                // chosen number of metres.
                PendingTask options = new PendingTask(
                        activity.nameCheck.isChecked(),
                        activity.addressCheck.isChecked(),
                        activity.codeCheck.isChecked(),
                        activity.locationCheck.isChecked() || activity.distanceCheck.isChecked(),
                        false,
                        activity.distanceCheck.isChecked() ? limit : 0,
                        activity.alternateRadio.isChecked(),
                        limit);
                // The options are also kept on the activity, so they stay reachable after the
                // database-thread runnable that receives them has finished.
                activity.pendingTask = options;
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage(activity.getString(R.string.messageProcessingData));
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
                // A fresh flag (false) and counter (-1) are created for each search, so no state
                // carries over from an earlier run.
                DB.runOnDbThread(new DispatchRunnable5(activity, options, new AtomicBoolean(false), new AtomicInteger(-1), 6));
                return;
            }
            default: {
                // The selection is copied on the UI thread before the work is handed off, so
                // toggling boxes during the merge does not change which groups are merged.
                final ArrayList selectedGroups = new ArrayList();
                for (Object group : activity.groups) {
                    if (((StopGroup) group).selected) {
                        selectedGroups.add(group);
                    }
                }
                // With no group selected there is nothing to merge, so no dialog is shown and no
                // work is queued.
                if (selectedGroups.isEmpty()) {
                    return;
                }
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage(activity.getString(R.string.messageProcessingData));
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
                DB.runOnDbThread(() -> {
                    for (Object group : selectedGroups) {
                        List stops = ((StopGroup) group).duplicates.list;
                        // A group with fewer than two stops has nothing to fold into its first
                        // stop.
                        if (stops.size() < 2) {
                            continue;
                        }
                        // Each group has its own try, so one failed merge does not stop the
                        // remaining groups.
                        try {
                            // The first stop is kept; the others are merged into it and deleted.
                            Stop kept = (Stop) stops.get(0);
                            BL.mergeStops(activity, kept, new ArrayList(stops.subList(1, stops.size())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    activity.runOnUiThread(() -> {
                        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                        // -1 is Activity.RESULT_OK, so the calling screen is told that stops may
                        // have changed.
                        activity.setResult(-1);
                        activity.applyButton.performClick();
                    });
                });
            }
        }
    }
}
