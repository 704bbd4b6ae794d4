package unnamed;

import tr.com.brataro.android.database.RouteStopView;

/**
 * Told when a stop has been taken out of the route shown on screen.
 */
public interface RouteStopRemovedListener {
    void onRouteStopRemoved(RouteStopView view);
}
