package unnamed;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * The export dialog's "choose stops" link (kind 1): the stop chooser opens with the stops picked
 * so far; its answer comes back to pendingPositions (RouteStopMarkers2.launcher17).
 */
public final class ShareOptionClickListener implements View.OnClickListener {
    public final ActivityHolder2 holder;
    public final int kind;

    public ShareOptionClickListener(ActivityHolder2 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.holder.target;
        Intent intent = AppUtils.buildStopsIntent(activity, activity.stops, null, activity.pendingPositions);
        activity.launchers.launcher17.launch(intent);
    }
}
