package unnamed;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * Kind 1: the stop edit dialog's "more stops" link (AppUtils.showEditDialog). The stop chooser
 * opens with the stops picked so far; its answer comes back to pendingPositions
 * (RouteStopMarkers2.launcher17), and the dialog shows the count.
 */
public final class IntervalEditListener implements View.OnClickListener {
    public final RouteStopMapActivity activity;
    public final int kind;

    public IntervalEditListener(RouteStopMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RouteStopMapActivity activity = this.activity;
        Intent intent = AppUtils.buildStopsIntent(activity, activity.stops, null, activity.pendingPositions);
        activity.launchers.launcher17.launch(intent);
    }
}
