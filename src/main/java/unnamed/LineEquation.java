/*
 * Builds the line through two points in slope-intercept form, treating latitude as x and longitude
 * as y.
 */
package unnamed;

public final class LineEquation {
    public final LatLng2 end;
    public double intercept = Double.NaN;
    public boolean isVertical = false;
    public double slope = Double.NaN;
    public final LatLng2 start;

    public LineEquation(LatLng2 start, LatLng2 end) {
        this.start = start;
        this.end = end;
        // For start (0, 1) and end (2, 5) the slope is (5 - 1) / (2 - 0) = 2 and the intercept is
        // 1 - 2 * 0 = 1.
        if (end.latitude - start.latitude != 0.0d) {
            double yRise = end.longitude - start.longitude;
            double xRun = end.latitude - start.latitude;
            double slope = yRise / xRun;
            this.slope = slope;
            double x = start.latitude;
            this.intercept = start.longitude - (slope * x);
            return;
        }
        // Equal latitudes mean a vertical line. Slope and intercept then stay NaN, so callers must
        // check isVertical before using them.
        this.isVertical = true;
    }

    @Override
    public final String toString() {
        return this.start + "-" + this.end;
    }
}
