package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tells a tap on the floating button from a drag: only a single tap is reported as handled.
 */
public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
