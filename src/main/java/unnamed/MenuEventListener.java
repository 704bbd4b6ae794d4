package unnamed;

import android.view.MenuItem;

/**
 * Callbacks for item selection and mode changes on a MenuItemArg.
 */
public interface MenuEventListener {
    boolean onMenuItemSelected(MenuItemArg menu, MenuItem item);

    void onMenuModeChange(MenuItemArg menu);
}
