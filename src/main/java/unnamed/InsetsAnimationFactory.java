/*
 * Static helpers that call the platform WindowInsetsAnimation and WindowInsetsAnimation.Bounds
 * constructors with the arguments unchanged. Both platform types exist only from Android API level
 * 30, so callers must guard these calls on older devices.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsAnimationFactory {
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    // Intentionally empty.
    public static void noOp() {
    }
}
