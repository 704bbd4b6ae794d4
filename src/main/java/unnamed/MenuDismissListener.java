/*
 * Clears the owning adapter's popupMenu reference when that same menu is dismissed.
 */
package unnamed;

import android.widget.PopupMenu;

public final class MenuDismissListener implements PopupMenu.OnDismissListener {
    public final RouteListAdapter owner;

    public MenuDismissListener(RouteListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        // The identity check keeps a dismiss from an older menu from clearing a newer menu already
        // stored in the adapter.
        if (this.owner.popupMenu == menu) {
            this.owner.popupMenu = null;
        }
    }
}
