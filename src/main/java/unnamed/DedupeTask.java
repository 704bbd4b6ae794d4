package unnamed;

import tr.com.brataro.android.R;
import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.database.Stop;

/**
 * Database-thread refresh of one duplicate group after one of its stops was edited or deleted in
 * the stop form: the group's stops are read again by id (a deleted one is gone), their route
 * counts are filled, and a group left with fewer than two stops is dropped from the list.
 */
public final class DedupeTask implements Runnable {
    public final DedupeStopActivity activity;
    public final ArrayList stopIds;
    public final int groupIndex;
    public final boolean deleted;

    public DedupeTask(DedupeStopActivity activity, ArrayList stopIds, int groupIndex, boolean deleted) {
        this.activity = activity;
        this.stopIds = stopIds;
        this.groupIndex = groupIndex;
        this.deleted = deleted;
    }

    @Override
    public final void run() {
        final DedupeStopActivity activity = this.activity;
        final StopGroup group = (StopGroup) activity.groups.get(this.groupIndex);
        final ArrayList reloaded = new ArrayList();
        try {
            for (Object id : this.stopIds) {
                Stop stop = activity.database.getStopDao().getStop((Long) id);
                if (stop != null) {
                    reloaded.add(stop);
                }
            }
            List stops = group.duplicates.list;
            stops.clear();
            stops.addAll(reloaded);
            activity.fillRouteCounts(group);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(() -> {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            if (reloaded.size() < 2) {
                activity.groups.remove(group);
            }
            if (activity.groupAdapter != null) {
                activity.groupAdapter.notifyDataSetChanged();
            }
            activity.summaryText.setText(activity.getString(R.string.duplicates_found, activity.groups.size()));
            activity.updateGroupState();
        });
    }
}
