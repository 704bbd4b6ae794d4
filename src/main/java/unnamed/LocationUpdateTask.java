package unnamed;

import com.google.android.gms.maps.model.LatLng;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * Kind 0 (background executor): while navigating, a position reported by the location service
 * becomes the screen's last position, and the map's location marker moves there.
 */
public final class LocationUpdateTask implements Runnable {
    public final RouteStopMapActivity activity;
    public final double latitude;
    public final double longitude;
    public final int kind;

    public LocationUpdateTask(RouteStopMapActivity activity, double latitude, double longitude, int kind) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final RouteStopMapActivity activity = this.activity;
        activity.lastLatLng = new LatLng(this.latitude, this.longitude);
        AppUtils.runOnUiThreadIfAlive(activity, () -> {
            if (activity.mapController != null && activity.googleMap != null) {
                activity.mapController.updateLocationMarker();
            }
        });
    }
}
