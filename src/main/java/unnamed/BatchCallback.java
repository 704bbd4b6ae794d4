package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

/**
 * Two roles. With a marker manager: runs after the markers inside the viewport were refreshed and
 * refreshes the deferred ones, as long as no newer page started. With the route map screen: on a
 * background thread, gives the chosen stops a new state, then reloads the screen's stops.
 */
public final class BatchCallback implements Runnable {
    public final RouteStopMarkerManager manager;
    public final int page;
    public final ArrayList<Object[]> deferred;
    public final boolean clearOldLines;

    public final RouteStopMapActivity activity;
    public final List stops;

    public BatchCallback(RouteStopMarkerManager manager, int page, ArrayList<Object[]> deferred, boolean clearOldLines) {
        this.manager = manager;
        this.page = page;
        this.deferred = deferred;
        this.clearOldLines = clearOldLines;
        this.activity = null;
        this.stops = null;
    }

    public BatchCallback(RouteStopMapActivity activity, List stops, int state, boolean scrollBack) {
        this.manager = null;
        this.page = state;
        this.deferred = null;
        this.clearOldLines = scrollBack;
        this.activity = activity;
        this.stops = stops;
    }

    @Override
    public final void run() {
        if (this.activity != null) {
            long now = new Date().getTime();
            for (Object item : this.stops) {
                RouteStopView view = (RouteStopView) item;
                this.activity.database.getRouteStopsDao().updateRouteStopState(this.page, view.getRouteStop().getRsid(), now);
                view.getRouteStop().setState(this.page);
            }
            this.activity.runOnUiThread(this.activity::reloadStops);
            return;
        }
        RouteStopMarkerManager manager = this.manager;
        if (this.page != manager.pageIndex) return;
        manager.hasRemainingMarkers = false;
        manager.runBatchedUpdate(this.deferred, this.clearOldLines, manager.generation, this.page, null);
    }
}
