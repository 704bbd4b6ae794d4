/*
 * Forwards map taps to the activity as new stops. On each location update, asks for confirmation
 * when the fix is within 15 meters of the last stored coordinates and otherwise passes the
 * location straight on.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class RouteStopLocationListener implements GoogleMap.OnMapClickListener, LocationUpdateCallback {
    public final RouteStopMapActivity activity;

    @Override
    public void onMapClick(LatLng latLng) {
        this.activity.addStopAtLocation(latLng);
    }

    public RouteStopLocationListener(RouteStopMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        int staticState = RouteStopMapActivity.INITIAL_STATE;

        try {
            Double lastLatitude = this.activity.lastLatitude;
            // With no stored latitude the distance check is skipped; a fix 10 m from the last
            // point triggers the dialog, and one 20 m away does not.
            if (lastLatitude != null
                    && AppUtils.calculateDistanceMeters(lastLatitude, this.activity.lastLongitude, location.getLatitude(), location.getLongitude()) < 15.0d) {
                TaskRunnable2 success = new TaskRunnable2(23, this.activity, location);
                this.activity.showConfirmDialog(success);
            } else {
                this.activity.onMapLocationChanged(location);
            }
        } catch (Exception ignored) {
        }
    }
}
