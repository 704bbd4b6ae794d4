/*
 * Callback given a view and its insets, returning an InsetsHost result.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    InsetsHost onApplyWindowInsets(View v, InsetsHost insets);
}
