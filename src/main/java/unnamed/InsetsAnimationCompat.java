/*
 * Wraps a platform WindowInsetsAnimation. Each getter, and setFraction, forwards straight to the
 * wrapped object. Static helpers convert bound insets into InsetsValue and install a callback
 * proxy on a view.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsetsAnimation;

public final class InsetsAnimationCompat extends InsetsAnimationImpl {
    public final WindowInsetsAnimation animation;

    public InsetsAnimationCompat(WindowInsetsAnimation windowInsetsAnimation) {
        // Zero and null go to the base class because every value it would hold is read from the
        // wrapped animation instead.
        super(0, null, 0L);
        this.animation = windowInsetsAnimation;
    }

    @Override
    public final float getAlpha() {
        return this.animation.getAlpha();
    }

    @Override
    public final long getDurationMillis() {
        return this.animation.getDurationMillis();
    }

    @Override
    public final float getInterpolatedFraction() {
        return this.animation.getInterpolatedFraction();
    }

    @Override
    public final int getTypeMask() {
        return this.animation.getTypeMask();
    }

    @Override
    public final void setFraction(float f) {
        this.animation.setFraction(f);
    }

    /**
     * Converts the platform upper-bound insets into this code's InsetsValue.
     */
    public static InsetsValue upperBound(WindowInsetsAnimation.Bounds bounds) {
        return InsetsValue.of(bounds.getUpperBound());
    }

    /**
     * Converts the platform lower-bound insets into this code's InsetsValue.
     */
    public static InsetsValue lowerBound(WindowInsetsAnimation.Bounds bounds) {
        return InsetsValue.of(bounds.getLowerBound());
    }

    /**
     * A view holds one insets-animation callback, so this replaces any earlier one with a proxy
     * that reports to shapeData.
     */
    public static void setCallback(View view, ShapeData shapeData) {
        view.setWindowInsetsAnimationCallback(new AnimationCallbackProxy(shapeData));
    }
}
