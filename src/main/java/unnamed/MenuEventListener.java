package unnamed;

import android.view.MenuItem;

/**
 * Callbacks for item selection and mode changes on a MenuBuilder.
 */
public interface MenuEventListener {
    boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item);

    void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menu);
}
