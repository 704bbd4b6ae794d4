/*
 * Ends one slide animation of a SlideController's view by snapping its horizontal translation back
 * to zero. It then asks the owner to animate to zero with the stored reverse flag and offset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TranslationResetListener extends AnimatorListenerAdapter {
    public final SlideController owner;
    public final boolean reverse;
    public final int offset;

    public TranslationResetListener(SlideController owner, boolean reverse, int offset) {
        this.owner = owner;
        this.reverse = reverse;
        this.offset = offset;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Reset before animateTo so the next animation starts from zero translation rather than
        // the ended position.
        this.owner.view.setTranslationX(0.0f);
        this.owner.animateTo(0.0f, this.reverse, this.offset);
    }
}
