/*
 * Click handler for one route-list row, built with the adapter, holder, route and position of that
 * row; a click hands the captured route to the fragment that owns the adapter, which opens it.
 */
package unnamed;

import android.view.View;

import tr.com.brataro.android.database.Route;

/**
 * A click on a route row opens the route on its stop map.
 */
public final class RouteItemClickListener implements View.OnClickListener {
    public final RouteListAdapter adapter;
    public final RouteItemViewHolder holder;
    public final Route route;
    public final int position;

    public RouteItemClickListener(RouteListAdapter adapter, RouteItemViewHolder holder, Route route, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.route = route;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.fragment.openRouteMap(this.route);
    }
}
