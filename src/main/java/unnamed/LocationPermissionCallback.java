package unnamed;

import android.location.Location;

import com.skydoves.balloon.OnBalloonDismissListener;

/**
 * Callbacks of the route map's info panel (MapHolder): the location fix asked for by the
 * "retry location" button (RouteStopClickListener4 kind 24) goes to the activity like any map
 * location; it is also handed to AppUtils.checkServerTime and set as the dismiss listener of the
 * address hint balloon (RouteStopMapTask), where the panel does nothing further.
 */
public final class LocationPermissionCallback implements LocationUpdateCallback, TimeCallback, OnBalloonDismissListener {
    public final MapHolder host;

    public LocationPermissionCallback(MapHolder host) {
        this.host = host;
    }

    @Override
    public final void onLocationChanged(Location location) {
        this.host.activity.onMapLocationChanged(location);
    }

    @Override
    public final void onBalloonDismiss() {
    }
}
