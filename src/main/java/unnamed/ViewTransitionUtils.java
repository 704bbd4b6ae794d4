/*
 * Static helper that passes a visibility value to View.setTransitionVisibility.
 */
package unnamed;

import android.view.View;

public abstract class ViewTransitionUtils {
    public static void setViewTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
