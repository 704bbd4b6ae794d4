package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * Kind 13: the device's last known location for the route map screen; it is kept and the map
 * centres on it.
 */
public final class LocationResultListener implements OnSuccessListener<Location> {
    public final int kind;
    public final RouteStopMapActivity activity;

    public LocationResultListener(int kind, RouteStopMapActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Location location) {
        if (location == null) {
            return;
        }
        RouteStopMapActivity activity = this.activity;
        activity.lastLocation = location;
        activity.lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (activity.mapController != null) {
            activity.mapController.centerOnCurrentLocation(0);
        }
    }
}
