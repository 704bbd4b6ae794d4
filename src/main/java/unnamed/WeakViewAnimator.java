/*
 * Drives a view's property animator through a weak reference, so holding this object does not keep
 * the view alive. Each method does nothing once the view has been collected. Calls on a live view
 * all go to the animator that view.animate() returns, so settings made by separate calls apply to
 * the same animation.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewAnimator {
    public final WeakReference viewRef;

    public WeakViewAnimator(View view) {
        viewRef = new WeakReference<>(view);
    }

    public final void animateAlpha(float alpha) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }
    }

    public final void cancelAnimation() {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setAnimationDuration(long duration) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void setAnimationListener(AnimationEndListener listener) {
        View view = (View) viewRef.get();
        if (view == null) {
            return;
        }
        // A non-null listener is wrapped in an adapter built with 4, the listener and the view. A
        // null listener clears any listener already set.
        if (listener != null) {
            view.animate().setListener(new AnimationListenerAdapter(4, listener, view));
            return;
        }
        view.animate().setListener(null);
    }

    public final void animateTranslationY(float translationY) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
    }
}
