/*
 * Computes where a view sits on screen, adding its current translation to the laid-out position.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;

public abstract class ScreenLocation {
    public static final Point getScreenLocation(View view) {
        // Throws NullPointerException at once if view is null.
        view.getClass();
        int[] location = new int[]{0, 0};
        view.getLocationOnScreen(location);
        // Screen position shifted by the view's current translation
        return new Point(location[0] + ((int) view.getTranslationX()), location[1] + ((int) view.getTranslationY()));
    }
}
