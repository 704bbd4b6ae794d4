/*
 * Runnable for the route stop map screen, chosen by mode. Mode 0 does database work: it reloads
 * stops, renumbers and saves each stop, and clears the route's stored shape and marks it invalid.
 * It then posts a mode 1 task to the UI thread. Mode 1 repeats the shape reset on the in-memory
 * route, redraws it, refreshes the map adapter and shows a message.
 */
package unnamed;

import java.util.List;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

public final class RouteStopMapTask2 implements Runnable {

    public final int mode;

    public final Provider2 reference;

    public RouteStopMapTask2(Provider2 reference, int mode) {
        this.mode = mode;
        this.reference = reference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Provider2 provider2B = this.reference;
        switch (mode) {
            case 0: {
                // Renumber the stops, invalidate the stored shape, then refresh on the UI thread.
                RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) provider2B.value;
                routeStopMapActivity.loadStops();
                routeStopMapActivity.setSequenceMode(true);
                // Numbering starts at 1 and follows list order, so three stops get 1, 2 and 3.
                int i = 1;
                for (RouteStopView routeStopView : (List<RouteStopView>) routeStopMapActivity.routeStopViews) {
                    routeStopView.getRouteStop().setSequenceNumber(i);
                    // Each stop is saved as soon as its number is set.
                    routeStopMapActivity.database.getRouteStopsDao().updateRouteStop(routeStopView.getRouteStop());
                    i++;
                }
                // The saved shape matches the old order, so it is nulled and its validity set to
                // 0.
                routeStopMapActivity.database.getRouteDao().updateRouteShape(null, routeStopMapActivity.routeId);
                routeStopMapActivity.database.getRouteDao().updateRouteShapeValid(0, routeStopMapActivity.routeId);
                // View updates are posted through runOnUiThreadIfAlive as a mode 1 task sharing
                // the same activity reference.
                AppUtils.runOnUiThreadIfAlive(routeStopMapActivity, new RouteStopMapTask2(provider2B, 1));
                return;
            }
            default: {
                RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) provider2B.value;
                // Mirrors the database reset on the cached route, so the redraw works from the
                // cleared shape.
                routeStopMapActivity.route.setShapeValid(0);
                routeStopMapActivity.route.setShape(null);
                routeStopMapActivity.redrawRoute();
                routeStopMapActivity.mapAdapter.refresh();
                AppUtils.showMessage(routeStopMapActivity, 2131952389);
                return;
            }
        }
    }
}
