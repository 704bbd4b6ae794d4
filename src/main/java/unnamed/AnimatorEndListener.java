/*
 * Resets a view and reports the change once its ViewPropertyAnimator finishes animating one side
 * of a ChangePair. On end it detaches itself, restores full opacity and zero translation, and
 * calls dispatchFinished on the ItemAnimator. It then removes the item from that animator's
 * runningAnimations and calls finishIfIdle. The kind field picks which side of the pair is
 * reported: 0 for first, any other value for second.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    /**
     * 0 selects the pair's first member in onAnimationEnd; any other value selects second.
     */
    public final int kind;
    public final ItemAnimator adapter;
    public final ChangePair item;
    public final ViewPropertyAnimator animator;
    public final View view;

    public AnimatorEndListener(ItemAnimator renderAdapter, ChangePair animatedChange, ViewPropertyAnimator target, View animatedItemView, int type) {
        super();
        this.kind = type;
        this.adapter = renderAdapter;
        this.item = animatedChange;
        this.animator = target;
        this.view = animatedItemView;
    }

    @Override
    // android.animation.AnimatorListenerAdapter
    public final void onAnimationStart(Animator animation) {
        // Both branches only call getClass on the adapter and discard the result, so starting has
        // no further effect here.
        switch (this.kind) {
            case 0:
                this.adapter.getClass();
                break;
            default:
                this.adapter.getClass();
                break;
        }
    }

    @Override
    // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                // View.animate() hands back the same animator for a view, so the listener is
                // cleared before a later animation on that view could call back here.
                this.animator.setListener(null);
                // Alpha and both translations are put back to their rest values so the view does
                // not keep the animated offset or fade.
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                this.adapter.dispatchFinished(this.item.first);
                // The item leaves runningAnimations before finishIfIdle is called, so that call
                // runs with this animation no longer listed.
                this.adapter.runningAnimations.remove(this.item.first);
                this.adapter.finishIfIdle();
                break;
            default:
                this.animator.setListener(null);
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                this.adapter.dispatchFinished(this.item.second);
                this.adapter.runningAnimations.remove(this.item.second);
                this.adapter.finishIfIdle();
                break;
        }
    }
}
