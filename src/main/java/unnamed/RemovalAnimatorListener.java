/*
 * Links an animator to a stop row's RemovalCallback, so onRemoved marks the stop done or failed
 * only once the shrink animation has finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Runs the row's RemovalCallback when its shrink animation ends. */
public final class RemovalAnimatorListener extends AnimatorListenerAdapter {
    public final RemovalCallback callback;

    public RemovalAnimatorListener(RemovalCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.callback.onRemoved();
    }
}
