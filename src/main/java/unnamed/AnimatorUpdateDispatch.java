package unnamed;

import android.animation.ValueAnimator;

import tr.com.brataro.android.activity.BuyActivity;

/**
 * Animation steps, by kind. 0: the credit count of BuyActivity counts up to the new balance
 * (DispatchRunnable2 kind 3), each step showing the animated value.
 */
public final class AnimatorUpdateDispatch implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatch(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            default:
                ((BuyActivity) this.target).coinsText.setText(String.valueOf(animation.getAnimatedValue()));
        }
    }
}
