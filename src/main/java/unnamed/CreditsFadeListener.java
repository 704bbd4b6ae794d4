package unnamed;

import android.view.View;
import android.view.animation.Animation;

import tr.com.brataro.android.activity.SubAndCreditsActivity;

/**
 * Kind 1: the credit gain text shows while it fades in and out, and goes when the fade ends.
 */
public final class CreditsFadeListener implements Animation.AnimationListener {
    public final SubAndCreditsActivity activity;
    public final int kind;

    public CreditsFadeListener(SubAndCreditsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.fadingText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.fadingText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
