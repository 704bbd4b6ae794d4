/*
 * Turns per-view animation events from a group into a single start and a single end callback on
 * the parent's AnimationCallback. The first start fires onAnimationStart once, and the end
 * callback fires when the number of finished views reaches the size of parent.a.
 */
package unnamed;

import android.view.View;

public final class GroupAnimationListener extends AnimatorListenerAdapter2 {
    public final AnimatedGroup parent;
    public boolean started;
    public int endedCount;
    
    public GroupAnimationListener(final AnimatedGroup parent) {
        super();
        this.parent = parent;
        this.started = false;
        this.endedCount = 0;
    }
    
    @Override
    public void onAnimationEnd(final View view) {
        ++this.endedCount;
        if (this.endedCount == this.parent.a.size()) {
            final AnimationCallback callback = this.parent.d;
            if (callback != null) {
                callback.onAnimationEnd(null);
            }
            // Resetting endedCount and started, and clearing parent.e, lets the same listener
            // report the group's next run.
            this.endedCount = 0;
            this.started = false;
            this.parent.e = false;
        }
    }
    
    @Override
    public void onAnimationStart(final View view) {
        if (this.started) {
            return;
        }
        this.started = true;
        final AnimationCallback callback = this.parent.d;
        if (callback != null) {
            callback.onAnimationStart(null);
        }
    }
}
