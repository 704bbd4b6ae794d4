package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * The route stop map's camera steps, one per kind: 0 retries centering on the device location,
 * 1 moves to the last known location, 2 ends the marker pages of the map that was cleared,
 * 3 and 4 move to the route's start and end point, 9 lays out the clusters and fits the camera
 * once the stop markers are built.
 */
public final class CameraTask implements Runnable {
    public final RouteStopMarkerManager manager;
    public final int kind;

    public CameraTask(RouteStopMarkerManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RouteStopMarkerManager manager = this.manager;
        RouteStopMapActivity activity = manager.activity;
        try {
            switch (this.kind) {
                case 0:
                    manager.centerOnCurrentLocation(1);
                    return;
                case 1:
                    activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(activity.lastLatLng, 15.0f));
                    return;
                case 2:
                    manager.pageIndex++;
                    manager.hasRemainingMarkers = false;
                    return;
                case 3:
                    activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.route.getStartLat(), activity.route.getStartLon()), 14.0f));
                    return;
                case 4:
                    activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.route.getEndLat(), activity.route.getEndLon()), 14.0f));
                    return;
                default:
                    manager.updateClusters();
                    manager.fitCameraToContent();
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
