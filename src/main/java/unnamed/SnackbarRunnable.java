/*
 * Deferred snackbar actions run against a shared SnackbarBehavior, selected by type. Type 0 raises
 * the snackbar's bottom margin so it clears the gesture inset, type 1 delegates to
 * animateSnackbar, and any other type plays the entrance animation. All of them read or write the
 * host's fields, such as view, appliedGestureBottomInset, and the interpolators and durations.
 * Type 0 and the default action do nothing when host.view is null.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

// Runs one of the snackbar's deferred actions, chosen by type.
public final class SnackbarRunnable implements Runnable {

    /**
     * Selects the action: 0 adjusts the bottom margin for the gesture inset,
     * 1 calls {@link SnackbarBehavior#animateSnackbar()}, anything else plays the show animation.
     */
    public final int type;
    public final SnackbarBehavior host;

    public SnackbarRunnable(SnackbarBehavior host,int type) {
        this.type = type;
        this.host = host;

    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                View view = host.view;
                if (view != null) {
                    WindowManager windowManager = (WindowManager) host.context.getSystemService("window");
                    Rect bounds;
                    // On API 30 and later the bounds come from ApiHelper. Earlier versions use the
                    // display's real size in a Rect starting at (0,0), so height() is the full
                    // pixel height.
                    if (Build.VERSION.SDK_INT >= 30) {
                        bounds = ApiHelper.getCurrentWindowBounds(windowManager);
                    } else {
                        Display display = windowManager.getDefaultDisplay();
                        Point size = new Point();
                        display.getRealSize(size);
                        bounds = new Rect();
                        bounds.right = size.x;
                        bounds.bottom = size.y;
                    }
                    int screenHeight = bounds.height();
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    int viewTop = location[1];
                    // Distance between the bottom of the view and the bottom of the screen
                    int currentInset = screenHeight - (view.getHeight() + viewTop) + (int) view.getTranslationY();
                    int requiredInset = host.gestureBottomInset;
                    // Example: a screen 2400 px high with the view top at 2200, height 150 and no
                    // translation gives currentInset 50. With gestureBottomInset 80, the bottom
                    // margin grows by 30.
                    if (currentInset >= requiredInset) {
                        // The view already clears the inset, so the value is recorded and the
                        // layout is left alone.
                        host.appliedGestureBottomInset = requiredInset;
                    } else {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Without margin params the view is not moved, and
                        // appliedGestureBottomInset keeps its old value.
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            int appliedInset = host.appliedGestureBottomInset = host.gestureBottomInset;
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                            params.bottomMargin = appliedInset - currentInset + params.bottomMargin;
                            view.requestLayout();
                        }
                    }
                }
                break;
            }
            case 1:
                host.animateSnackbar();
                break;

            default: {
                SnackbarContainer view = host.view;
                if (view != null) {
                    // The view is made visible only once it is attached to a parent.
                    if (view.getParent() != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    // Fade animation mode
                    if (view.getAnimationMode() == 1) {
                        // Alpha 0→1 and scale 0.8→1 play together for fadeInDuration. Values go to
                        // SnackbarUpdateListener types 0 and 1, and the set's lifecycle goes to
                        // SnackbarAnimatorListener type 3.
                        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                        alphaAnimator.setInterpolator(host.alphaInterpolator);
                        alphaAnimator.addUpdateListener(new SnackbarUpdateListener(host, 0));
                        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8F, 1.0F);
                        scaleAnimator.setInterpolator(host.scaleInterpolator);
                        scaleAnimator.addUpdateListener(new SnackbarUpdateListener(host, 1));
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(alphaAnimator, scaleAnimator);
                        set.setDuration(host.fadeInDuration);
                        set.addListener(new SnackbarAnimatorListener(host, 3));
                        set.start();
                    } else {
                        // Slide mode starts the view below its resting place by its height plus
                        // its bottom margin. A 120 px view with a 16 px margin starts at
                        // translationY 136 and animates integer values from 136 down to 0 over
                        // slideInDuration.
                        int height = view.getHeight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            height += ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                        }
                        // The translation is set before start, so the view is already at the start
                        // offset before the first animated frame.
                        view.setTranslationY(height);
                        ValueAnimator slideAnimator = new ValueAnimator();
                        slideAnimator.setIntValues(height, 0);
                        slideAnimator.setInterpolator(host.slideInterpolator);
                        slideAnimator.setDuration(host.slideInDuration);
                        slideAnimator.addListener(new SnackbarAnimatorListener(host, 1));
                        slideAnimator.addUpdateListener(new SnackbarUpdateListener(host, 2));
                        slideAnimator.start();
                    }
                }
                break;
            }
        }
    }
}
