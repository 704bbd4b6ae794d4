/*
 * Supplies a fixed corner radius, clamped to fit the rectangle it is asked about, and compares
 * instances by radius value.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class CornerRadiusFixed implements CornerRadius {
    public final float radius;

    public CornerRadiusFixed(float f) {
        this.radius = f;
    }

    @Override // unnamed.CornerRadius
    public final float computeRadius(RectF rectF) {
        // Half the shorter side is the largest radius that fits: a 100 by 40 rectangle allows 20,
        // so a radius of 30 gives 20, 10 stays 10 and -5 gives 0.
        float min = Math.min(rectF.width() / 2.0f, rectF.height() / 2.0f);
        float f = this.radius;
        if (f < 0.0f) {
            return 0.0f;
        }
        return f > min ? min : f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CornerRadiusFixed)) {
            return false;
        }
        CornerRadiusFixed cornerRadiusFixed = (CornerRadiusFixed) obj;
        return this.radius == cornerRadiusFixed.radius;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.radius)});
    }
}
