package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.Stop;

/**
 * A stop row's menu (menu_stop_item): edit opens the stop's form; add to route and delete select
 * the stop and run the stops tab's own add-to-route (StopClickListener 0) or delete (1).
 */
public final class StopMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final StopFavoriteContext context;
    public final Stop stop;
    public final StopViewHolder holder;

    public StopMenuItemListener(StopFavoriteContext context, Stop stop, StopViewHolder holder) {
        this.context = context;
        this.stop = stop;
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.stop_menu_edit) {
            this.context.openStop(this.stop);
            return true;
        }
        if (id == R.id.stop_menu_add_to_route || id == R.id.stop_menu_delete) {
            this.context.setChosen(this.stop, true);
            new StopClickListener(this.context.fragment, id == R.id.stop_menu_add_to_route ? 0 : 1).onClick(null);
            return true;
        }
        return false;
    }
}
