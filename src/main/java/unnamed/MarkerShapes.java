package unnamed;

import android.graphics.Path;

/**
 * Shapes for drawn map markers.
 */
public final class MarkerShapes {
    private MarkerShapes() {
    }

    /**
     * A map pin: a circle of the given radius around (centerX, centerY) whose bottom runs into a
     * point below it, at 1.4 radii under the centre.
     */
    public static Path pinPath(float centerX, float centerY, float radius) {
        Path path = new Path();
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        Path tip = new Path();
        float halfBase = radius * 0.6f;
        float baseY = centerY + radius * 0.8f;
        tip.moveTo(centerX - halfBase, baseY);
        tip.lineTo(centerX + halfBase, baseY);
        tip.lineTo(centerX, centerY + radius * 1.4f);
        tip.close();
        path.op(tip, Path.Op.UNION);
        return path;
    }
}
