package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animator listener that gives a view the animated int value as its height (kind 1), as used
 * when the stop panel of AddStopFromMapActivity collapses.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public ValueUpdateListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        this.view.setLayoutParams(params);
    }
}
