package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/** A tap on a stop marker (or a cluster of them) of the route map: the stops under it are listed. */
public final class MapClickListener implements GoogleMap.OnMarkerClickListener {
    public final RouteStopMarkerManager manager;

    public MapClickListener(RouteStopMarkerManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        RouteStopMapActivity activity = this.manager.activity;
        if (RouteStopMarkerManager.extractRouteIds(marker).isEmpty()) {
            return false;
        }
        activity.stopActions.showStopList(marker);
        return true;
    }
}
