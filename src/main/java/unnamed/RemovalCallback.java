package unnamed;

import android.content.DialogInterface;

import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;

/**
 * A stop row of the route's list. Kinds 0 and 1 run when the row's shrink animation ends (or at
 * once while editing): the stop is marked done (state 1) or failed (state 2). Kind 2 is the
 * package dialog's remove button: the stop's package data is cleared and stored.
 */
public final class RemovalCallback implements DialogInterface.OnClickListener {
    public final RouteStopAdapter2 adapter;
    public final int position;
    public final int kind;

    public RemovalCallback(RouteStopAdapter2 adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    public final void onRemoved() {
        this.adapter.activity.setStopState(this.position, this.kind == 0 ? 1 : 2);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RouteStopAdapter2 adapter = this.adapter;
        if (this.position < 0 || this.position >= adapter.routeStops.size()) {
            return;
        }
        RouteStop routeStop = ((RouteStopView) adapter.routeStops.get(this.position)).getRouteStop();
        routeStop.setPackageInfo(null);
        DB.runOnDbThread(() -> adapter.activity.database.getRouteStopsDao().updateRouteStop(routeStop));
        adapter.notifyItemChanged(this.position);
    }
}
