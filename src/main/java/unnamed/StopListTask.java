package unnamed;

import java.util.List;

import tr.com.brataro.android.activity.BulkEditStopActivity;

/**
 * Kind 0: the bulk edit screen's stops, loaded on the database thread (TaskRunnable6 kind 5),
 * arrive on the UI thread; the summary and the apply button are brought up to date with them.
 */
public final class StopListTask implements Runnable {
    public final BulkEditStopActivity activity;
    public final List stops;
    public final int kind;

    public StopListTask(BulkEditStopActivity activity, List stops, int kind) {
        this.activity = activity;
        this.stops = stops;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                activity.allStops = stops;
                // The stops are loaded: choosing and searching them can start.
                activity.hasFilter = true;
                activity.updateSummaryText();
                activity.updateApplyButton();
        }
    }
}
