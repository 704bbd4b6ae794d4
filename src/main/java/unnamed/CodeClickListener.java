package unnamed;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * The stop-actions dialog's count line (ActivityHolder2.showRouteReportDialog): the stop chooser
 * opens with the stops picked so far; its answer comes back to pendingPositions
 * (RouteStopMarkers2.launcher17), and the flag tells the submit button that stops were picked.
 */
public final class CodeClickListener implements View.OnClickListener {
    public final ActivityHolder2 holder;
    public final boolean[] picked;
    public final long type;

    public CodeClickListener(ActivityHolder2 holder, boolean[] picked, long type) {
        this.holder = holder;
        this.picked = picked;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.holder.target;
        this.picked[0] = true;
        Intent intent = AppUtils.createRouteStopChooserIntent(activity, activity.stops, null, activity.pendingPositions);
        activity.launchers.launcher17.launch(intent);
    }
}
