package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * The one-time location request that RouteStopMarkerManager makes when the route map opens with no
 * known location: the fix is stored on the activity and the camera jumps to it, as it does for a
 * last known location (TaskDispatcher kind 27).
 */
public final class LastLocationCallback implements LocationUpdateCallback {
    public final RouteStopMarkerManager manager;

    public LastLocationCallback(RouteStopMarkerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        this.manager.activity.lastLocation = location;
        this.manager.activity.lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        this.manager.activity.runWhenReady(new TaskDispatcher(27, this.manager, location));
    }
}
