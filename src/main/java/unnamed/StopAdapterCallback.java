package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

import tr.com.brataro.android.activity.BulkEditStopActivity;
import tr.com.brataro.android.database.Stop;

/**
 * The bulk edit screen's callback: the answer of the stop chooser (launched through sendTracker
 * with the visible stops, the selected ones pre-checked) becomes the new selection, and the
 * preview list's check boxes report through activity.updateSelectedCount.
 */
public final class StopAdapterCallback implements ActivityResultCallback<ActivityResult> {
    public final BulkEditStopActivity activity;

    public StopAdapterCallback(BulkEditStopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != -1 || data == null) {
            return;
        }
        ArrayList<Integer> indexes = data.getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
        if (indexes == null) {
            return;
        }
        // The indexes refer to visibleStops, in the order the chooser was given.
        activity.selectedRows.clear();
        activity.pendingStops.clear();
        for (Integer index : indexes) {
            activity.selectedRows.add(((Stop) activity.visibleStops.get(index)).getSid());
            activity.pendingStops.add(activity.visibleStops.get(index));
        }
        activity.updateSummaryText();
        activity.updateApplyButton();
    }
}
