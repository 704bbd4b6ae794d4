package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * The undo menu of a stop in the route's stop dialog (menu_route_stop_popup): the stop goes back to
 * state 0 (not yet visited), as RouteStopClickListener2 moves it to 1 or 2, and the dialog is shown
 * again.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ActivityHolder2 host;
    public final int index;
    public final AppCompatDialog dialog;
    public final View view;

    public MenuItemClickListener(ActivityHolder2 host, int index, AppCompatDialog dialog, View view) {
        this.host = host;
        this.index = index;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.host.target;
        activity.setStopState(this.index, 0);
        this.host.animateDialogIn(this.dialog);
        return true;
    }
}
