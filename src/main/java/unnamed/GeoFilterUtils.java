/*
 * Static helpers that filter map markers. Two of them read a marker's tag as a list whose first
 * element is a Long id: one keeps the markers whose id is not excluded, and the other collects the
 * ids. The third projects each marker's position to screen pixels through the map's projection and
 * keeps the markers whose point lies inside a polygon. That polygon must therefore be given in the
 * same screen coordinates, and the inside test is the ray-casting check in isPointInPolygon.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.Marker;
import java.util.Objects;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class GeoFilterUtils {
    /**
     * A marker is dropped when it is null, has no tag, has a tag that is not a List, or has an
     * empty list as its tag. A first element that is not a Long throws ClassCastException, which
     * the catch swallows, so that marker is dropped too. A null first element is never in the set,
     * so its marker is kept.
     */
    public static List filterByExcludedIds(ArrayList markers, ArrayList excludedIds) {
        ArrayList filtered = new ArrayList<>();
        // The ids are copied into a HashSet so each membership test costs constant time instead of
        // a list scan.
        HashSet excludedSet = new HashSet<>(excludedIds);
        Iterator iterator = markers.iterator();
        while (iterator.hasNext()) {
            Marker marker = (Marker) iterator.next();
            if (marker != null) {
                if (marker.getTag() != null) {
                    try {
                        if (marker.getTag() instanceof List) {
                            List list = (List) marker.getTag();
                            if (list.isEmpty()) {
                                continue;
                            }
                            if (!excludedSet.contains((Long) list.get(0))) {
                                filtered.add(marker);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return filtered;
    }

    /**
     * Returns an empty list when the polygon has fewer than three vertices or the map is null.
     */
    public static ArrayList filterInsidePolygon(ArrayList polygon, ArrayList markers, GoogleMap map) {
        Projection mapProjectionUtil;
        ArrayList result;
        Marker marker;
        LatLng position;
        Point point;

        result = new ArrayList<>();
        if (polygon.size() >= 3) {
            if (map != null) {
                // An exception part-way through, such as requireNonNull on a missing position,
                // ends the scan but keeps the markers already added.
                try {
                    mapProjectionUtil = map.getProjection();
                    for (Iterator iterator = markers.iterator(); iterator.hasNext(); ) {
                        marker = (Marker) iterator.next();
                        if (marker != null) {
                            position = marker.getPosition();
                            Objects.requireNonNull(position);
                            // Asks the map projection for the screen point of the position.
                            point = mapProjectionUtil.toScreenLocation(position);
                            if (isPointInPolygon(new PointF(point.x, point.y), polygon)) {
                                result.add(marker);
                            }
                        }
                    }
                    result.size();
                } catch (Exception e) {
                }
                return result;
            }
        }
        return result;
    }

    /**
     * Ray casting test: counts the polygon edges crossed to the right of the point.
     */
    public static boolean isPointInPolygon(PointF point, ArrayList polygon) {
        int nextIndex;
        PointF currentPoint;
        PointF nextPoint;
        PointF temp;
        double intersectX;
        int intersectCount;

        intersectCount = 0;
        if (polygon.size() < 3) {
            return false;
        }
        for (nextIndex = 0; nextIndex < polygon.size(); nextIndex++) {
            currentPoint = (PointF) polygon.get(nextIndex);
            // The modulo wraps the last vertex back to the first, so the closing edge is tested
            // too.
            nextPoint = (PointF) polygon.get((nextIndex + 1) % polygon.size());
            // The edge ends are ordered so that currentPoint is the lower-y end, which lets the
            // y-range test use one comparison against each end.
            if (currentPoint.y > nextPoint.y) {
                temp = currentPoint;
                currentPoint = nextPoint;
                nextPoint = temp;
            }
            // Only edges whose y span includes the point's y can be crossed, and both ends of the
            // span count.
            if (!(point.y < currentPoint.y) && !(point.y > nextPoint.y)) {
                // An edge lying entirely at or left of the point cannot meet a rightward ray and
                // is skipped. An edge lying entirely right of the point always counts without the
                // intersection math.
                if (point.x >= Math.max(currentPoint.x, nextPoint.x)) {
                    continue;
                }
                if (!(point.x < Math.min(currentPoint.x, nextPoint.x))) {
                    // A horizontal edge here is skipped, which also avoids dividing by zero below.
                    if (currentPoint.y == nextPoint.y) {
                        continue;
                    }
                    // This is the x where the edge meets the horizontal line through the point.
                    // For the edge (0,0) to (10,10) and the point (3,5), it gives 5, which is
                    // right of 3, so the edge counts.
                    intersectX = ((double) (point.y - currentPoint.y) * (double) (nextPoint.x - currentPoint.x)) / (nextPoint.y - currentPoint.y) + currentPoint.x;
                    if (!(point.x < intersectX)) {
                        continue;
                    }
                }
                intersectCount++;
            }
        }
        return intersectCount % 2 == 1;
    }

    /**
     * Uses the same tag rules as filterByExcludedIds. Markers that are null, untagged, tagged with
     * a non-list or tagged with an empty list add nothing. A non-Long first element is skipped
     * through the catch, while a null first element is added as null.
     */
    public static ArrayList extractFirstIds(List markers) {
        ArrayList ids = new ArrayList<>();
        Iterator iterator = markers.iterator();
        while (iterator.hasNext()) {
            Marker marker = (Marker) iterator.next();
            if (marker != null) {
                if (marker.getTag() != null) {
                    try {
                        if (marker.getTag() instanceof List) {
                            List id = (List) marker.getTag();
                            if (!id.isEmpty()) {
                                ids.add((Long) id.get(0));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return ids;
    }
}
