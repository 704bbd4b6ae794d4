/*
 * A load callback for a Lottie animation view, with its role chosen by mode. Mode 0 handles a
 * Throwable by setting an image resource and passing the error on to a listener. Any other mode
 * applies a loaded composition. The view is held weakly, so once it has been collected the
 * callback does nothing.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.ref.WeakReference;

public final class LottieResultListener implements ResultListener {
    public final int mode;
    public final WeakReference viewRef;

    public LottieResultListener(LottieAnimationView animationView, int mode) {
        this.mode = mode;
        // Both branches store the same weak reference. The mode only changes what onResult does.
        switch (mode) {
            case 1:
                this.viewRef = new WeakReference(animationView);
                break;
            default:
                this.viewRef = new WeakReference(animationView);
                break;
        }
    }

    @Override
    public final void onResult(Object result) {
        switch (this.mode) {
            case 0:
                Throwable error = (Throwable) result;
                WeakReference failureRef = (WeakReference) this.viewRef;
                LottieAnimationView failureView = (LottieAnimationView) failureRef.get();
                if (failureView != null) {
                    LottieAnimationView target = failureView;
                    int fallbackResource = target.o0;
                    // A zero value leaves the current image unchanged.
                    if (fallbackResource != 0) {
                        failureView.setImageResource(fallbackResource);
                    }
                    LottieAnimationView listenerOwner = target;
                    (listenerOwner.n0 != null ? listenerOwner.n0 : LottieAnimationView.y0).onResult(error);
                    break;
                }
                break;
            default:
                // Any mode other than 0, including 1, casts the result to a composition. A result
                // of another type throws ClassCastException.
                AnimationComposition composition = (AnimationComposition) result;
                WeakReference successRef = (WeakReference) this.viewRef;
                LottieAnimationView view = (LottieAnimationView) successRef.get();
                if (view != null) {
                    view.setComposition(composition);
                    break;
                }
                break;
        }
    }
}
