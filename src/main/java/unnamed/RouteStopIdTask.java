package unnamed;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;

/**
 * DB thread, for one route stop id. Kind 1: a stop was added to this route, so the stops are read
 * again. Kind 0: the stop's note changed elsewhere, so that stop is read again. Both rebuild the
 * stop list.
 */
public final class RouteStopIdTask implements Runnable {
    public final RouteStopMapActivity activity;
    public final long rsid;
    public final int kind;

    public RouteStopIdTask(RouteStopMapActivity activity, long rsid, int kind) {
        this.activity = activity;
        this.rsid = rsid;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RouteStopMapActivity activity = this.activity;
        try {
            if (this.kind == 1) {
                activity.loadStops();
            } else {
                RouteStopView view = activity.navigationController.findRouteStopView(this.rsid);
                RouteStop routeStop = activity.database.getRouteStopsDao().getRouteStop(this.rsid);
                if (view == null || routeStop == null) {
                    return;
                }
                view.setRouteStop(routeStop);
            }
            AppUtils.runOnUiThreadIfAlive(activity, activity::refreshStopList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
