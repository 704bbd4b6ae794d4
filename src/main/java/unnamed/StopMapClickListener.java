/*
 * Opens the stop edit dialog on the route stop map for the stop index captured when the listener
 * was made; every kind takes the same path.
 */
package unnamed;

import android.view.View;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class StopMapClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityHolder2 owner;
    public final View view;
    public final int stopIndex;

    public StopMapClickListener(ActivityHolder2 dialogs, View dialogView, int stopIndex, int mode) {
        this.kind = mode;
        this.owner = dialogs;
        this.view = dialogView;
        this.stopIndex = stopIndex;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            default:
                // The view stored at construction, not the clicked view, becomes the pending
                // anchor, and it is set before the dialog is requested.
                RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) this.owner.target;
                routeStopMapActivity.pendingAnchorView = this.view;
                routeStopMapActivity.showStopEditDialog(this.stopIndex);
                return;
        }
    }
}
