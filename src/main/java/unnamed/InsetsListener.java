/*
 * Hands a view's window insets to one of two padding steps, picked by kind, or passes them through
 * unchanged; every branch returns the same insets object, so the views below still receive them.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** R8-merged window-insets listeners: 0 system-bar padding (API 30+), 1 system-window padding (older), 2 consumes nothing, pads nothing. */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
   public final int kind;

   public InsetsListener(int kind) {
      this.kind = kind;
   }

   @Override
   public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
      switch(this.kind) {
         case 0:
            EdgeToEdgeActivity.applyWindowInsets(view, insets);
            return insets;
         case 1:
            // Each side's padding is replaced by that side's inset; for example, a 63-pixel status
            // bar gives 63 pixels of top padding.
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            return insets;
         default:
            return insets;
      }
   }
}
