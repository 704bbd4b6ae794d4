package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import java.util.ArrayList;

import tr.com.brataro.android.database.RouteStopView;

/**
 * One route drawn on the refine map: its area polygon, the lettered corner marker, the pending
 * stops it took, its colour and the area's outline points.
 */
public final class RouteOverlay {
    public final Polygon polygon;
    public final Marker marker;
    public final ArrayList<RouteStopView> stops;
    public final int color;
    public final ArrayList<LatLng> points;

    public RouteOverlay(Polygon polygon, Marker marker, ArrayList<RouteStopView> stops, int color, ArrayList<LatLng> points) {
        this.polygon = polygon;
        this.marker = marker;
        this.stops = stops;
        this.color = color;
        this.points = points;
    }
}
