package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

public final class CubicPathSegment extends PathSegment {
    public Path path;
    public final PathSegment pathSegment;

    public CubicPathSegment(AnimationComposition composition, PathSegment pathSegment) {
        super(composition, pathSegment.startValue, pathSegment.endValue, pathSegment.interpolator, pathSegment.xInterpolator,
                pathSegment.yInterpolator, pathSegment.startFrame, pathSegment.endFrame);
        this.pathSegment = pathSegment;
        this.buildPath();
    }

    public final void buildPath() {
        Path path;

        // Builds a cubic Bezier between the start and end points when control points are set,
        // otherwise a straight line. Coinciding start and end points leave the path unchanged.
        final boolean startPointZero;
        if (this.startValue != null && this.endValue != null) {
            final var firstPt = (PointF) this.startValue;
            final var lastPt = (PointF) this.endValue;
            startPointZero = firstPt.equals(lastPt.x, lastPt.y);
        } else {
            startPointZero = false;
        }

        if (this.startValue != null && this.endValue != null && !startPointZero) {

            final var startPt = (PointF) this.startValue;
            final var endPtition = (PointF) this.endValue;
            var cp1 = this.pathSegment.pathCp1;
            var cp2 = this.pathSegment.pathCp2;

            // Reading the shared matrix makes sure the path helpers are initialized.
            Matrix matrix = PathUtils.MATRIX;
            path = new Path();
            path.moveTo(startPt.x, startPt.y);

            // If we cannot construct a proper curve, then just make a line.
            if (cp1 == null || cp2 == null || (cp1.length() == 0 && cp2.length() == 0)) {
                path.lineTo(endPtition.x, endPtition.y);
            } else {
                path.cubicTo(
                        startPt.x + cp1.x,
                        startPt.y + cp1.y,
                        endPtition.x + cp2.x,
                        endPtition.y + cp2.y,
                        endPtition.x,
                        endPtition.y);
            }

            this.path = path;
        }
    }
}
