package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.Route;

/**
 * Clicks on a route row's buttons. Kind 0 (the details button) opens the route's popup menu,
 * whose items MenuActionListener handles; kind 1 (the archived icon) takes the route out of the
 * archive.
 */
public final class RouteClickListener2 implements View.OnClickListener {
    public final RouteListAdapter adapter;
    public final Route route;
    public final int position;
    public final int kind;

    public RouteClickListener2(RouteListAdapter adapter, Route route, int position, int kind) {
        this.adapter = adapter;
        this.route = route;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RouteListAdapter adapter = this.adapter;
        switch (this.kind) {
            case 0: {
                adapter.dismissPopup();
                PopupMenu menu = new PopupMenu(adapter.context, view);
                menu.inflate(R.menu.menu_route_item);
                menu.setOnMenuItemClickListener(new MenuActionListener(adapter, this.route, 1));
                adapter.popupMenu = menu;
                menu.show();
                return;
            }
            default:
                adapter.fragment.toggleArchived(this.route);
                return;
        }
    }
}
