package unnamed;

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
        ConfirmListener confirmListener = this.owner.host.googleMap;
        CameraPosition cameraPosition = confirmListener.getCameraPosition();
        Preconditions7.checkNotNull(cameraPosition, "previous must not be null.");
        float f = cameraPosition.zoom;
        LatLng latLng = this.location;
        Preconditions7.checkNotNull(latLng, "location must not be null.");
        confirmListener.updateCamera(CameraUpdates.newCameraPosition(new CameraPosition(latLng, f, 45.0f, this.bearing)));
    }
}
