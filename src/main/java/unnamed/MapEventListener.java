package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * The route map's camera and long-press events: a long press adds a stop at that point; when the
 * camera comes to rest the clusters are rebuilt for the new zoom; a move the user starts ends the
 * automatic zoom.
 */
public final class MapEventListener implements GoogleMap.OnMapLongClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {
    public final RouteStopMarkerManager manager;

    public MapEventListener(RouteStopMarkerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onMapLongClick(LatLng latLng) {
        this.manager.activity.addStopAtLocation(latLng);
    }

    @Override
    public final void onCameraIdle() {
        try {
            this.manager.updateClusters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            this.manager.activity.autoZoom = false;
        }
    }
}
