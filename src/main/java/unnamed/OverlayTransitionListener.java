/*
 * Keeps a view in a host's overlay while a transition's animator runs. When the animation starts
 * in reverse, the view is added to the overlay and tagged on the target. It is taken off while
 * paused and put back on resume. When the animation ends or the transition is cancelled, the view
 * is removed and the tag cleared. The active flag records whether a cancel still needs to remove
 * it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class OverlayTransitionListener extends AnimatorListenerAdapter implements TransitionListener {
    public final ViewGroup host;
    public final View overlayView;
    public final Transition transition;
    public final View targetView;
    /**
     * Set to false by removeOverlay and back to true on a reverse start, so onCancelled removes
     * the overlay only once.
     */
    public boolean active = true;

    public OverlayTransitionListener(Transition transition, ViewGroup viewGroup, View view, View targetView) {
        this.transition = transition;
        this.host = viewGroup;
        this.overlayView = view;
        this.targetView = targetView;
    }

    @Override
    public final void onStarted(TransitionContext transitionContext) {
    }

    @Override
    public final void onPaused() {
    }

    @Override
    public final void onEnded(TransitionContext transitionContext) {
        // Only unregisters this listener. Removing the overlay is left to the animator callbacks
        // and to cancel.
        transitionContext.removeListener(this);
    }

    @Override
    public final void onResumed() {
    }

    @Override
    public final void onCancelled(TransitionContext transitionContext) {
        if (this.active) {
            removeOverlay();
        }
    }

    public final void removeOverlay() {
        this.targetView.setTag(R.id.overlay_view, null);
        this.host.getOverlay().remove(this.overlayView);
        this.active = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        removeOverlay();
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean z) {
        // Cleans up only when the end is not reversed. A reversed end leaves the overlay in place.
        if (!z) {
            removeOverlay();
        }
    }

    @Override
    public final void onAnimationPause(Animator animator) {
        this.host.getOverlay().remove(this.overlayView);
    }

    @Override
    public final void onAnimationResume(Animator animator) {
        View view = this.overlayView;
        // A view with no parent is added back. If it has already been attached elsewhere, it
        // cannot be restored, so the transition is cancelled instead.
        if (view.getParent() == null) {
            this.host.getOverlay().add(view);
        } else {
            this.transition.cancel();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean z) {
        // Adds and tags the overlay only when z is true, the case Android's animator API uses for
        // a reversed run.
        if (z) {
            View overlay = this.overlayView;
            this.targetView.setTag(R.id.overlay_view, overlay);
            this.host.getOverlay().add(overlay);
            this.active = true;
        }
    }
}
