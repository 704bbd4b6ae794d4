package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

/**
 * Places the members of a stop cluster on a small circle around its center.
 */
public final class DistanceUtils {
    /** Distance in meters from a cluster's center to its members. */
    public static final double CLUSTER_RADIUS_METERS = 10.0;

    private DistanceUtils() {
    }

    public static LatLng offset(LatLng center, double heading) {
        return SphericalUtil.computeOffset(center, CLUSTER_RADIUS_METERS, heading);
    }
}
