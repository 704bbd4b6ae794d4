/*
 * Animator callbacks for one ItemAnimator item animation, with two behaviours chosen by the
 * constructor used. On end, both modes clear the property animator's listener, report the holder
 * finished and drop it from a pending list, then call dispatchAnimationsFinished. Mode 0 works on
 * pendingAdditions and restores alpha on end. Mode 1 works on pendingRemovals and restores alpha
 * only on cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final int mode; // 0 or 1, set by the constructor used

    public final BaseViewHolder holder;

    public final ItemAnimator animator;

    public final ViewPropertyAnimator propertyAnimator;

    public final View view;

    /**
     * Mode 0: the holder is expected to be in animator.pendingAdditions.
     */
    public ItemAnimatorListener(ItemAnimator animator, BaseViewHolder baseViewHolder, ViewPropertyAnimator viewPropertyAnimator, View view){
         this.mode = 0;
        this.animator = animator;
        this.holder = baseViewHolder;
        this.propertyAnimator =viewPropertyAnimator;
        this.view =view;
    }

    /**
     * Takes the same arguments with view and property animator in swapped order; only that order
     * selects mode 1.
     */
    public ItemAnimatorListener(ItemAnimator animator,BaseViewHolder baseViewHolder,View view,ViewPropertyAnimator viewPropertyAnimator){
        this.mode = 1;
        this.animator = animator;
        this.holder = baseViewHolder;
        this.view = view;
        this.propertyAnimator = viewPropertyAnimator;

    }

    @Override
    public  void onAnimationCancel(Animator animation) {
        // Mode 1 restores full opacity on cancel. Mode 0 relies on onAnimationEnd, which Animator
        // also calls after a cancel.
        switch (mode) {
            case 1:
                view.setAlpha(1f);
                break;
            default:
                super.onAnimationCancel(animation);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 1:
                BaseViewHolder baseViewHolder = holder;
                // Clearing the listener keeps this callback from firing again when the view's
                // reused ViewPropertyAnimator runs another animation.
                propertyAnimator.setListener(null);
                animator.dispatchAnimFinished(baseViewHolder);
                animator.pendingRemovals.remove(baseViewHolder);
                animator.dispatchAnimationsFinished();
                return;
            default:
                propertyAnimator.setListener(null);
                this.view.setAlpha(1f);
                this.animator.dispatchAnimFinished(this.holder);
                this.animator.pendingAdditions.remove(this.holder);
                this.animator.dispatchAnimationsFinished();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Nothing to dispatch when the animation starts.
    }
}
