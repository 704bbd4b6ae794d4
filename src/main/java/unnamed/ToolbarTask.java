/*
 * Runnable that either collapses the toolbar's expanded action view (action 0) or invalidates its
 * menu (any other action).
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTask implements Runnable {
   public final int action;
   public final Toolbar toolbar;

   public ToolbarTask(Toolbar toolbar, int action) {
      this.action = action;
      this.toolbar = toolbar;
   }

   @Override
   public final void run() {
      int action = this.action;
      Toolbar toolbar = this.toolbar;
      switch(action) {
      case 0:
         toolbar.collapseActionView();
         return;
      default:
         toolbar.invalidateMenu();
      }
   }
}
