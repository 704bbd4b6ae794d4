package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import tr.com.brataro.android.activity.SubAndCreditsActivity;

/**
 * The credit animation of the credits screen: kind 1 hides the gain text, kind 2 shows the stored
 * credit, kind 4 counts the credit up from the old to the new value.
 */
public final class CreditsRunnable implements Runnable {
    public final SubAndCreditsActivity activity;
    public final int oldValue;
    public final int newValue;
    public final int kind;

    public CreditsRunnable(SubAndCreditsActivity activity, int oldValue, int newValue, int kind) {
        this.activity = activity;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SubAndCreditsActivity activity = this.activity;
        switch (this.kind) {
            case 1:
                activity.fadingText.setVisibility(View.GONE);
                return;
            case 2:
                activity.creditAmount.setText(String.valueOf(PrefsHelper.getInt(activity, "credit_amount")));
                return;
            default:
                ValueAnimator animator = ValueAnimator.ofInt(this.oldValue, this.newValue);
                animator.setDuration(1200L);
                animator.addUpdateListener(a -> activity.creditAmount.setText(a.getAnimatedValue().toString()));
                animator.start();
                return;
        }
    }
}
