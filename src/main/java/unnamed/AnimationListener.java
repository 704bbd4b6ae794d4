package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;

/**
 * R8-merged animator listener. Kind 1 (ActivityHolder2.animateDialogIn): when the closing
 * animation ends, the dialog is dismissed. Kind 0 (SpinnerDrawable, a progress-ring library piece
 * outside the build) is not written.
 */
public final class AnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;
    public final Object target;

    public AnimationListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            Dialog dialog = (Dialog) this.target;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
