/*
 * Callbacks for building, preparing, handling and tearing down an options menu; only onPrepareMenu
 * has a default, and it does nothing.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface OptionsMenuListener {
    default void onPrepareMenu(Menu menu) {
    }

    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    boolean onMenuItemSelected(MenuItem menuItem);

    void onDestroyMenu(Menu menu);
}
