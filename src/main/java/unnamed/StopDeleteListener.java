/*
 * When the confirmation's button is pressed, the route stop at position in the held route map
 * activity's stops list is looked up on the UI thread and deleted through the route stops DAO on
 * the database thread. The activity is then told on the UI thread, if it is still alive.
 */
package unnamed;

import android.content.DialogInterface;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStopView;

/** The route map's "delete stop" confirmation: the route stop is deleted and leaves the screen. */
public final class StopDeleteListener implements DialogInterface.OnClickListener {
    public final ActivityHolder holder;
    public final int position;

    public StopDeleteListener(ActivityHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final RouteStopMapActivity activity = (RouteStopMapActivity) this.holder.target;
        try {
            // The view is read before the database work is posted. If the lookup throws, the
            // exception is printed and nothing is deleted.
            final RouteStopView view = activity.stops.get(this.position);
            DB.runOnDbThread(() -> {
                activity.database.getRouteStopsDao().deleteRouteStop(view.getRouteStop());
                AppUtils.runOnUiThreadIfAlive(activity, () -> activity.onRouteStopRemoved(view));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
