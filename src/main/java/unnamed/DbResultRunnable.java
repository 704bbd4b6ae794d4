package unnamed;

import androidx.activity.result.ActivityResult;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * Kind 0 (DB thread): the route's start and end were set, so the route is read again and the
 * stop list rebuilt.
 */
public final class DbResultRunnable implements Runnable {
    public final RouteStopMarkers2 markers;
    public final ActivityResult result;
    public final int kind;

    public DbResultRunnable(RouteStopMarkers2 markers, ActivityResult result, int kind) {
        this.markers = markers;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RouteStopMapActivity activity = this.markers.activity;
        try {
            activity.route = activity.database.getRouteDao().getRoute(activity.routeId);
            AppUtils.runOnUiThreadIfAlive(activity, activity::refreshStopList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
