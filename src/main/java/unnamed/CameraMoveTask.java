/*
 * Holds a map coordinate and an owner and, when run, moves the owner activity's Google map camera
 * to that coordinate at zoom level 12. The kind value picks a branch of the switch, but every kind
 * ends in the same camera move.
 */
package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

public final class CameraMoveTask implements Runnable {

    public final int kind;
    public final RouteStopMarkerManager owner;
    public final double lat;
    public final double lng;

    public CameraMoveTask(RouteStopMarkerManager owner, double lat, double lng, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public final void run() {
        int k = kind;
        double lng = this.lng;
        double lat = this.lat;
        RouteStopMarkerManager owner = this.owner;
        switch (k) {
            case 0:
                // moveCamera applies the change at once, without the animation that animateCamera
                // would play.
                owner.activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(lat, lng), 12.0F));
                return;
            default:
                owner.activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(lat, lng), 12.0F));
        }
    }
}
