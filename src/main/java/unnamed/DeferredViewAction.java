/*
 * Runnable that performs one view action, chosen by an integer code, each time it runs. Code 0
 * scrolls the whole view onto the screen. Codes 1 and 2 and any other code ask the input method
 * manager to show the soft keyboard for the view, with different flags and different error
 * handling.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import tr.com.brataro.android.activity.refine.RefineActivity;

public final class DeferredViewAction implements Runnable {
    public final int action;
    public final View view;

    public DeferredViewAction(int action, View view) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        int actionId = action;
        View target = view;
        switch (actionId) {
            case 0: {
                int defaultMode = RefineActivity.DEFAULT_MODE;
                // The rectangle covers the view's full bounds in its own coordinates; passing
                // false allows an animated scroll rather than an immediate one.
                target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), false);
                return;
            }
            case 1: {
                ((InputMethodManager) target.getContext().getSystemService("input_method")).showSoftInput(target, 0);
                return;
            }
            case 2: {
                try {
                    InputMethodManager systemService =
                            (InputMethodManager) target.getContext().getSystemService("input_method");
                    if (systemService != null) {
                        // Flag 1 is SHOW_IMPLICIT, so the keyboard is shown as an implicit
                        // request.
                        systemService.showSoftInput(target, 1);
                    }
                }
                           catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }
                }
                return;
            }
            default: {
                // Every code other than 0 to 2 looks up the service by class and shows the
                // keyboard with SHOW_IMPLICIT.
                target.getContext().getSystemService(InputMethodManager.class).showSoftInput(target, 1);
                return;
            }
        }
    }
}
