package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * Moves the route stop map's camera to a saved position: kind 0 the last position with its
 * saved zoom (12 when none was saved), kind 1 a country or city center at zoom 11.
 */
public final class LatLngCameraTask implements Runnable {
    public final RouteStopMarkerManager manager;
    public final double lat;
    public final double lon;
    public final int kind;

    public LatLngCameraTask(RouteStopMarkerManager manager, double lat, double lon, int kind) {
        this.manager = manager;
        this.lat = lat;
        this.lon = lon;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RouteStopMapActivity activity = this.manager.activity;
        try {
            float zoom = 11.0f;
            if (this.kind == 0) {
                int lastZoom = PrefsHelper.getInt(activity, "lastZoom");
                zoom = lastZoom > 0 ? lastZoom : 12.0f;
            }
            activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.lat, this.lon), zoom));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
