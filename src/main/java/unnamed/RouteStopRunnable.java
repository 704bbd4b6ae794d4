package unnamed;

import android.view.View;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * Work after a launcher's result. Mode 0 (DB thread, the route was edited): the route is read
 * again and the list rebuilt. Mode 1 (DB thread, stops were added from the map): the stops are
 * read again and the list rebuilt. Mode 3 (UI thread): a short maps link is being resolved,
 * so the progress bar shows.
 */
public final class RouteStopRunnable implements Runnable {
    public final RouteStopMarkers2 markers;
    public final int mode;

    public RouteStopRunnable(RouteStopMarkers2 markers, int mode) {
        this.markers = markers;
        this.mode = mode;
    }

    @Override
    public final void run() {
        RouteStopMapActivity activity = this.markers.activity;
        try {
            switch (this.mode) {
                case 0:
                    activity.route = activity.database.getRouteDao().getRoute(activity.routeId);
                    AppUtils.runOnUiThreadIfAlive(activity, activity::refreshStopList);
                    return;
                case 1:
                    activity.loadStops();
                    AppUtils.runOnUiThreadIfAlive(activity, activity::refreshStopList);
                    return;
                default:
                    activity.loadingBar.setVisibility(View.VISIBLE);
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
