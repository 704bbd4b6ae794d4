/*
 * Turns the map camera toward a fixed location. run reads the current camera position from the
 * owner's activity map, keeps its zoom, then animates to the location with a 45-degree tilt and
 * the bearing given at construction.
 */
package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraMoveRunnable implements Runnable {
    public final MapLayerController owner;
    public final LatLng location;
    public final float bearing;

    public CameraMoveRunnable(MapLayerController mapLayerController, LatLng latLng, float f) {
        this.owner = mapLayerController;
        this.location = latLng;
        this.bearing = f;
    }

    public final void run() {
        GoogleMap confirmListener = this.owner.activity.googleMap;
        CameraPosition cameraPosition = confirmListener.getCameraPosition();
        // Fails fast with a named message if the map gives no current position, because its zoom
        // is needed below.
        java.util.Objects.requireNonNull(cameraPosition, "previous must not be null.");
        float f = cameraPosition.zoom;
        LatLng latLng = this.location;
        java.util.Objects.requireNonNull(latLng, "location must not be null.");
        // For example, a previous zoom of 15 and a bearing of 90 animate to the location at zoom
        // 15, tilt 45 and bearing 90. The old tilt and bearing are replaced.
        confirmListener.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, f, 45.0f, this.bearing)));
    }
}
