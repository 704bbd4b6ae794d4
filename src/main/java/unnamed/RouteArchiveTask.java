package unnamed;

import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.fragment.RouteFragment;

/**
 * Kind 5 (database thread): stores a route's archived flag (0 or 1); the route list has already
 * moved the route between its lists.
 */
public final class RouteArchiveTask implements Runnable {
    public final int value;
    public final int kind;
    public final RouteFragment fragment;
    public final Route route;

    public RouteArchiveTask(int value, int kind, RouteFragment fragment, Route route) {
        this.value = value;
        this.kind = kind;
        this.fragment = fragment;
        this.route = route;
    }

    @Override
    public final void run() {
        try {
            this.fragment.database.getRouteDao().updateRouteArchiveStatus(this.value, this.route.getRid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
