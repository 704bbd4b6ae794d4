/*
 * Runs one task for the support list screen, chosen by kind. Kinds 0 to 2 call activity methods.
 * Kind 3 reads every support record from the database into the activity and posts kind 5 to the UI
 * thread. Kind 4 reads a not-responded count and posts it to the UI thread. Any unmatched kind,
 * such as 5, sets up the list view and its empty message.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;

import tr.com.brataro.android.activity.support.SupportListActivity;
import tr.com.brataro.android.database.DB;

// Runs one of the support list tasks, selected by kind
public final class SupportListRunnable implements Runnable {

    public final int kind;
    public final SupportListActivity activity;

    public SupportListRunnable(SupportListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                activity.syncSupports();
                break;
            }
            case 1: {
                activity.loadSupports();
                activity.handleClientToken();
                break;
            }
            case 2: {
                activity.loadSupports();
                break;
            }
            case 3: {
                // The list is stored before kind 5 is posted, so the UI step builds its adapter
                // from these rows.
                activity.supports = DB.getDatabase(activity).getSupportDao().getAll();
                activity.runOnUiThread(new SupportListRunnable(activity, 5));
                break;
            }
            case 4: {
                int count = DB.getDatabase(activity).getSupportDao().getNotRespondedCount();
                activity.runOnUiThread(new DispatchRunnable2(count, activity, 17));
                break;
            }
            default: {
                activity.recyclerView.setHasFixedSize(true);
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                activity.recyclerView.setLayoutManager(manager);
                // The restored position comes from the first registry entry. A missing entry or a
                // null or non-Integer value is ignored, and the new manager stays at its start.
                try {
                    if (activity.recyclerView.getLayoutManager() != null) {
                        activity.recyclerView.getLayoutManager()
                                .scrollToPosition((Integer) ListRegistry.registry.get(0));
                    }
                } catch (Exception e) {
                    // nothing to do
                }
                MultiTypeAdapter adapter = new MultiTypeAdapter(activity, activity.supports,
                        activity.pickerLauncher, 3);
                activity.recyclerView.setAdapter(adapter);

                // The empty message shows for a null list as well as an empty one.
                if (activity.supports != null && !activity.supports.isEmpty()) {
                    activity.emptyText.setVisibility(View.GONE);
                } else {
                    activity.emptyText.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
