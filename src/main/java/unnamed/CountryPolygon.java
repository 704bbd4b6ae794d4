/*
 * Tests whether a point lies inside a country's border polygon. A point outside the bounding box
 * is rejected first. Otherwise a segment is drawn from a start just below the box's minimum
 * latitude, at its minimum longitude, to the point, and the edges it crosses are counted. An odd
 * count means inside. Each edge is a line equation, and vertical lines are handled apart because
 * they have no usable slope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The border polygon of a country, built by PipelineHelper.buildPolygon from its edges and
 * bounding box, used to warn when a stop lies outside the route's country. Coordinates are in
 * degrees, latitude as x and longitude as y. (The R8-merged ResourceHolder held this as its kind
 * 16; its other kinds are library pieces.)
 */
public final class CountryPolygon {
    /**
     * Each edge gives its slope, intercept and vertical flag to find the hit, and its start and
     * end points to bound it.
     */
    public final List<LineEquation> edges;
    public final BoundingBox boundingBox;

    public CountryPolygon(ArrayList edges, BoundingBox boundingBox) {
        this.edges = edges;
        this.boundingBox = boundingBox;
    }

    /** Ray-casting test: counts crossings of the polygon edges by a ray ending at the point. */
    public boolean containsPoint(LatLng2 point) {
        double x = point.latitude;
        double y = point.longitude;
        BoundingBox bBox = this.boundingBox;
        double minX = bBox.minLatitude;
        if (!(x < minX)) {
            double maxX = bBox.maxLatitude;
            if (!(x > maxX)) {
                double minY = bBox.minLongitude;
                if (!(y < minY) && !(y > bBox.maxLongitude)) {
                    // Start the ray slightly outside the bounding box
                    double rayX = minX - (maxX - minX) / 1E07;
                    // For a box spanning latitudes 40 to 42, rayX is 40 minus 2e-7, so the segment
                    // starts outside the polygon.
                    double dx = x - rayX;
                    double raySlope;
                    double rayIntercept;
                    boolean rayVertical;
                    // dx is zero only when the box has no latitude span, since rayX then equals
                    // minX and x; the segment is vertical in that case.
                    if (dx != 0.0) {
                        raySlope = (y - minY) / dx;
                        rayIntercept = minY - raySlope * rayX;
                        rayVertical = false;
                    } else {
                        raySlope = Double.NaN;
                        rayIntercept = Double.NaN;
                        rayVertical = true;
                    }
                    int intersections = 0;
                    for (LineEquation edge : this.edges) {
                        LatLng2 intersection;
                        // The crossing is found one of three ways: both lines sloped, only the
                        // segment vertical, or only the edge vertical.
                        if (!rayVertical && !edge.isVertical) {
                            double slope = edge.slope;
                            double slopeDiff = raySlope - slope;
                            // Parallel lines, collinear ones included, never add a crossing.
                            if (slopeDiff == 0.0) {
                                continue;
                            }
                            double intercept = edge.intercept;
                            double hitX = (intercept - rayIntercept) / slopeDiff;
                            intersection = new LatLng2(hitX, slope * hitX + intercept);
                        } else if (rayVertical && !edge.isVertical) {
                            double hitY = edge.slope * rayX + edge.intercept;
                            intersection = new LatLng2(rayX, hitY);
                        } else {
                            // When both the segment and the edge are vertical, no crossing is
                            // counted.
                            if (rayVertical || !edge.isVertical) {
                                continue;
                            }
                            double edgeX = edge.start.latitude;
                            intersection = new LatLng2(edgeX, raySlope * edgeX + rayIntercept);
                        }
                        LatLng2 start = edge.start;
                        double startX = start.latitude;
                        LatLng2 end = edge.end;
                        double endX = end.latitude;
                        double edgeMaxX = startX > endX ? startX : endX;
                        double edgeMinX = startX < endX ? startX : endX;
                        double startY = start.longitude;
                        double endY = end.longitude;
                        double edgeMaxY = startY > endY ? startY : endY;
                        double edgeMinY = startY < endY ? startY : endY;
                        double hitX = intersection.latitude;
                        // The hit counts only inside both the edge's extent and the segment's
                        // extent, with inclusive bounds on each.
                        if (hitX >= edgeMinX && hitX <= edgeMaxX) {
                            double hitY = intersection.longitude;
                            if (hitY >= edgeMinY && hitY <= edgeMaxY
                                    && hitX >= (rayX < x ? rayX : x) && hitX <= (rayX > x ? rayX : x)
                                    && hitY >= (minY < y ? minY : y) && hitY <= (minY > y ? minY : y)) {
                                intersections++;
                            }
                        }
                    }
                    // An odd count means inside: one crossing returns true, and two return false.
                    if (intersections % 2 != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
