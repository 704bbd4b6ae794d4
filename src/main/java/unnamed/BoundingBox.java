package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A latitude/longitude box: the bounds of a country polygon (PipelineHelper.addPoint widens it,
 * CountryPolygon.containsPoint tests against it) and the area a map is fitted to (include() for
 * each marker, then bounds()).
 */
public final class BoundingBox {
    public double minLatitude;
    public double maxLatitude;
    public double minLongitude;
    public double maxLongitude;

    /** An empty box: nothing lies in it until its bounds are set. */
    public BoundingBox() {
        this.minLatitude = Double.POSITIVE_INFINITY;
        this.maxLatitude = Double.NEGATIVE_INFINITY;
        this.minLongitude = Double.POSITIVE_INFINITY;
        this.maxLongitude = Double.NEGATIVE_INFINITY;
    }

    /** Kind 0: the box of a polygon; its first point sets all four bounds. */
    public BoundingBox(int kind) {
        this();
    }

    /** Widens the box to take the point in (LatLngBounds.Builder.include). */
    public BoundingBox include(LatLng point) {
        this.minLatitude = Math.min(this.minLatitude, point.latitude);
        this.maxLatitude = Math.max(this.maxLatitude, point.latitude);
        this.minLongitude = Math.min(this.minLongitude, point.longitude);
        this.maxLongitude = Math.max(this.maxLongitude, point.longitude);
        return this;
    }

    /** The box as map bounds; like LatLngBounds.Builder.build(), an empty box has none. */
    public LatLngBounds bounds() {
        if (this.minLatitude > this.maxLatitude || this.minLongitude > this.maxLongitude) {
            throw new IllegalStateException("no included points");
        }
        return new LatLngBounds(new LatLng(this.minLatitude, this.minLongitude), new LatLng(this.maxLatitude, this.maxLongitude));
    }
}
