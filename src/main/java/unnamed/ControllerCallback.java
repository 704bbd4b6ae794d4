package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Kind 7 (the only kind the build passes, RouteStopMapRunnable 5): the location updates of the
 * route map's navigation view (MapLayerController). Each fix becomes the activity's and the
 * controller's last position, moves the custom location marker, is kept as the saved camera
 * target (mapController.lock, which the re-centre button reads), and the camera follows it
 * unless the user has moved the map by hand (autoMarkEnabled, set by MapLoadListener).
 */
public final class ControllerCallback extends LocationCallback {
    public final int kind;
    public final MapLayerController controller;

    public ControllerCallback(int kind, MapLayerController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        MapLayerController controller = this.controller;
        Location location = result.getLastLocation();
        if (location == null || !controller.activity.navigationActive) {
            return;
        }
        try {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            controller.activity.lastLocation = location;
            controller.activity.lastLatLng = latLng;
            controller.lastLatLng = latLng;
            if (controller.useCustomLocationIcon) {
                controller.activity.mapController.updateLocationMarker();
            }
            if (controller.mapController != null) {
                controller.mapController.lock = latLng;
            }
            GoogleMap googleMap = controller.activity.googleMap;
            if (googleMap != null && !controller.activity.autoMarkEnabled) {
                CameraPosition current = googleMap.getCameraPosition();
                float bearing = location.hasBearing() ? location.getBearing() : current.bearing;
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, current.zoom, current.tilt, bearing)));
                if (controller.mapController != null) {
                    controller.mapController.progress = current.zoom;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
