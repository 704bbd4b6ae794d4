/*
 * Fills the route map's current-stop panel from one RouteStopView, or hides the panel when the
 * view is null.
 */
package unnamed;

import android.view.View;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

/** UI thread (kind 1): the current-stop panel shows this stop, or hides when there is none. */
public final class StopViewTask implements Runnable {
    public final RouteStopMapActivity activity;
    public final RouteStopView view;
    public final int kind;

    public StopViewTask(RouteStopMapActivity activity, RouteStopView view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RouteStopMapActivity activity = this.activity;
        try {
            // A null view means there is no current stop, and the early return keeps the setters
            // below from reading a view that is not there.
            if (this.view == null) {
                activity.currentStopLayout.setVisibility(View.GONE);
                return;
            }
            activity.currentStopLayout.setVisibility(View.VISIBLE);
            // The sequence number comes from the route stop and is shown as decimal text, so 3
            // becomes "3". The name and address come from the stop itself.
            activity.currentStopSequence.setText(String.valueOf(this.view.getRouteStop().getSequenceNumber()));
            activity.currentStopName.setText(this.view.getStop().getStopName());
            activity.currentStopAddress.setText(this.view.getStop().getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
