package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/** The menu of a stop row on the route map: the route map activity handles the item. */
public final class PopupItemListener implements PopupMenu.OnMenuItemClickListener {
    public final RouteStopAdapter2 adapter;
    public final int position;
    public final View anchorView;

    public PopupItemListener(RouteStopAdapter2 adapter, int position, View anchorView) {
        this.adapter = adapter;
        this.position = position;
        this.anchorView = anchorView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return this.adapter.mapActivity.onStopMenuItemClick(this.position, item.getItemId(), null, this.anchorView);
    }
}
