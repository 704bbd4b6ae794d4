/*
 * Resets a FadeView to fully transparent. It cancels any running fade first, so the animator
 * cannot write a new alpha after the reset.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FadeAnimation implements Clearable {
    public ValueAnimator animator;
    public final FadeView view;

    public FadeAnimation(FadeView view) {
        this.view = view;
    }

    @Override
    public final void clear() {
        if (this.animator != null) {
            this.animator.cancel();
            // Dropping the reference lets a later clear skip the cancel.
            this.animator = null;
        }

        this.view.setAlpha(0f);
        FadeView.applyFade(this.view, 0f);
    }
}
