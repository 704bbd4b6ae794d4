package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * Kind 0 (the only one RouteStopMarkers2.postLocation passes): coordinates read from a scanned QR
 * code or a maps link become a new stop at that point, as a long press on the map does; label is the
 * "lat, lon" text of the point.
 */
public final class RouteMarkerTask implements Runnable {
    public final RouteStopMarkers2 markers;
    public final String label;
    public final double latitude;
    public final double longitude;
    public final int kind;

    public RouteMarkerTask(RouteStopMarkers2 markers, String label, double latitude, double longitude, int kind) {
        this.markers = markers;
        this.label = label;
        this.latitude = latitude;
        this.longitude = longitude;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.markers.activity.addStopAtLocation(new LatLng(this.latitude, this.longitude));
    }
}
