/*
 * Wraps one MarkerItem as a cluster of size one for the maps clustering library. The constructor
 * reads the item's position once, projects it to a point in the unit square and builds a singleton
 * set. Equality and hash code follow the wrapped item, so wrappers of equal items are equal.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.geometry.Point;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import tr.com.brataro.android.model.markercluster.MarkerItem;

public final class MarkerClusterItem2 implements Cluster {

    public final MarkerItem item;
    public final LatLng position;
    public final Point point;
    public final Set singletonItems;

    public MarkerClusterItem2(MarkerItem item) {
        this.item = item;
        position = item.getPosition();
        // Spherical Mercator projection onto the unit square
        double x = 0.5 + position.longitude / 360.0;
        double sinLat = Math.sin(Math.toRadians(position.latitude));
        // y = 0.5 - ln((1 + sin φ) / (1 - sin φ)) / (4π). The equator gives 0.5, northern
        // latitudes give values below 0.5, and the log diverges at ±90°.
        double y = 0.5 - 0.5 * Math.log((1.0 + sinLat) / (1.0 - sinLat)) / (2.0 * Math.PI);
        // A scale of 1.0 keeps the point in the unit square.
        point = new Point(x * 1.0, y * 1.0);
        singletonItems = Collections.singleton(item);
    }

    @Override
    public final Collection getItems() {
        return singletonItems;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof MarkerClusterItem2)) {
            return false;
        }
        return ((MarkerClusterItem2) object).item.equals(item);
    }

    @Override
    public final LatLng getPosition() {
        return position;
    }

    @Override
    public final int hashCode() {
        return item.hashCode();
    }
}
