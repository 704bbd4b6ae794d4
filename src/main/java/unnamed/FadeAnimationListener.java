package unnamed;

import android.view.View;
import android.view.animation.Animation;

import tr.com.brataro.android.activity.BuyActivity;

/**
 * Kind 0 (TaskDispatchRunnable 3, after a credit purchase): the "+ N" title of the credit screen
 * shows while it fades in and out, and goes when the fade ends (as CreditsFadeListener does on the
 * credits screen).
 */
public final class FadeAnimationListener implements Animation.AnimationListener {
    public final BuyActivity activity;
    public final int kind;

    public FadeAnimationListener(BuyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.titleText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
