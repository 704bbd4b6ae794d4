/*
 * Listens to a CollapsibleView's animator and settles the view's state when an animation ends on
 * its own. A cancel sets a flag, so the end callback that Android sends after a cancel only clears
 * it. Otherwise an animated value of exactly 0 sets state 0 and applies it, and any other value
 * sets state 2 and redraws the view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ToggleAnimatorListener extends AnimatorListenerAdapter {
    public boolean canceled = false;
    public final CollapsibleView owner;

    public ToggleAnimatorListener(CollapsibleView view) {
        this.owner = view;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationCancel(Animator animation) {
        this.canceled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animation) {
        CollapsibleView collapsibleView = this.owner;
        // The flag is cleared here, so the next uncancelled run updates the state again.
        if (this.canceled) {
            this.canceled = false;
            return;
        }
        if (((Float) collapsibleView.animator.getAnimatedValue()).floatValue() == 0.0f) {
            collapsibleView.state = 0;
            collapsibleView.applyState(0);
        } else {
            collapsibleView.state = 2;
            collapsibleView.view.invalidate();
        }
    }
}
