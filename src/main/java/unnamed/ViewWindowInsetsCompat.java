/*
 * Static pass-throughs to View for inset dispatch and state descriptions. The state-description
 * methods exist on View only from API level 30, so callers must check the level first.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewWindowInsetsCompat {
    public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets insets) {
        return view.dispatchApplyWindowInsets(insets);
    }

    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }

    public static void setStateDescription(View view, CharSequence charSequence) {
        view.setStateDescription(charSequence);
    }
}
