/*
 * Animator listener for snackbar show and hide animations. On start, mode 1 fades the content
 * views in and mode 2 fades them out. On end, it tells the behavior whether the view was hidden or
 * shown: modes 0 and 2 report hidden, while mode 1 and every other value report shown. The second
 * constructor takes an extra int and discards it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimationListener extends AnimatorListenerAdapter{

    public final int mode;

    public final SnackbarBehavior snackbar;

    public SnackbarAnimationListener(SnackbarBehavior snackbar, int mode) {
        this.mode = mode;
        this.snackbar = snackbar;
    }
    public SnackbarAnimationListener(SnackbarBehavior snackbar,int ignored, int mode) {
        this.mode = mode;
        this.snackbar = snackbar;
    }


    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                this.snackbar.onViewHidden();
                return;
            case 1:
                this.snackbar.onViewShown();
                return;
            case 2:
                this.snackbar.onViewHidden();
                return;
            default:
                this.snackbar.onViewShown();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 1: {
                SnackbarBehavior snackbar = this.snackbar;
                SnackbarContentLayout snackbarContentLayout = snackbar.contentLayout;
                int animationDuration = snackbar.animationDuration;
                int fadeInDuration = snackbar.fadeInDuration;
                // Alpha is reset to 0 before animating so the fade starts from fully transparent.
                snackbarContentLayout.l0.setAlpha(0.0f);
                long duration = fadeInDuration;
                // The fade-in is delayed so that it ends with the main animation; with a duration
                // of 250 and a fade-in of 150, it waits 100 and then runs for 150.
                long startDelay = animationDuration - fadeInDuration;
                TimeInterpolator timeInterpolator = snackbarContentLayout.o0;
                snackbarContentLayout.l0.animate().alpha(1.0f).setDuration(duration).setInterpolator(timeInterpolator).setStartDelay(startDelay).start();
                // The second view is faded only when it is visible, since 0 is View.VISIBLE.
                if (snackbarContentLayout.m0.getVisibility() == 0) {
                    snackbarContentLayout.m0.setAlpha(0.0f);
                    snackbarContentLayout.m0.animate().alpha(1.0f).setDuration(duration).setInterpolator(timeInterpolator).setStartDelay(startDelay).start();
                    return;
                }
                return;
            }
            case 2: {
                SnackbarBehavior snackbar = this.snackbar;
                SnackbarContentLayout snackbarContentLayout = snackbar.contentLayout;
                int fadeOutDuration = snackbar.fadeOutDuration;
                snackbarContentLayout.l0.setAlpha(1.0f);
                long duration = fadeOutDuration;
                // The fade-out starts at once and lasts fadeOutDuration.
                long startDelay = 0;
                TimeInterpolator timeInterpolator = snackbarContentLayout.o0;
                snackbarContentLayout.l0.animate().alpha(0.0f).setDuration(duration).setInterpolator(timeInterpolator).setStartDelay(startDelay).start();
                if (snackbarContentLayout.m0.getVisibility() == 0) {
                    snackbarContentLayout.m0.setAlpha(1.0f);
                    snackbarContentLayout.m0.animate().alpha(0.0f).setDuration(duration).setInterpolator(timeInterpolator).setStartDelay(startDelay).start();
                    return;
                }
                return;
            }
            default:
                // Other modes fall back to the adapter's empty default.
                super.onAnimationStart(animator);
                return;
        }
    }
}
