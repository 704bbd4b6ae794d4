/*
 * Returns true only when every bit of source is set in the event's source mask; for example, a
 * mask of 3 with source 1 gives 3 & 1 = 1, so the result is true, and a source of 0 is always
 * true.
 */
package unnamed;

import android.view.MotionEvent;

public abstract class MotionEvents {
    public static boolean hasSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }
}
