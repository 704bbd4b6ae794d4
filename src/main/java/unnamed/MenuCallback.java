/*
 * Callbacks for opening a submenu and closing a menu tree.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
    boolean onOpenSubMenu(MenuBuilder subMenu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
}
