package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

public final class RouteStopDragCallback extends ItemTouchCallback {
    public final Provider2 activityRef;
    public int fromPosition = -1;
    public boolean dragged = false;

    public RouteStopDragCallback(Provider2 activityRef) {
        super();
        this.activityRef = activityRef;
    }

    @Override
    public final boolean canDropOver(RowHolder viewHolder) {
        if (!((RouteStopMapActivity) this.activityRef.value).sequenceMode) {
            int n = viewHolder.getAdapterPosition();
            RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) this.activityRef.value;
            if (n >= 0 && n < routeStopMapActivity.stops.size() && ((RouteStopView) routeStopMapActivity.stops.get(n)).getRouteStop().getState() == 0) {
                if (routeStopMapActivity.sheetExpanded) {
                    return true;
                }
                if (routeStopMapActivity.autoScroll) {
                    routeStopMapActivity.stopActions.stop();
                }
            }
        }
        return false;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RowHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (this.dragged) {
            ((RouteStopMapActivity) this.activityRef.value).renumberStops();
        }
        this.dragged = false;
    }

    @Override
    public final int getMovementFlags(RowHolder viewHolder) {
        int code = 0;
        try {
            final RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) this.activityRef.value;
            if (!routeStopMapActivity.sequenceMode && (routeStopMapActivity.autoScroll || routeStopMapActivity.sheetExpanded) && ((RouteStopView) routeStopMapActivity.stops.get(viewHolder.getAdapterPosition())).getRouteStop().getState() == 0) {
                final int n = 3;
                return code = n << 16 | n;
            }
        }
        catch (Exception ex) {}
        return code;
    }

    // Moves the stop in the adapter from the source position to the target position.
    @Override
    public final void copyItems(RowHolder source, RowHolder target) {
        try {
            final int from = source.getBindingAdapterPosition();
            final int to = target.getBindingAdapterPosition();
            if (this.fromPosition == -1) {
                this.fromPosition = from;
            }
            ((RouteStopMapActivity) this.activityRef.value).stopAdapter.moveItem(from, to);
        }
        catch (Exception ex) {}
    }

    @Override
    public final void onChildDrop(RecyclerView recyclerView, RowHolder viewHolder, int n, RowHolder viewHolder2, int n2, int n3, int n4) {
        this.dragged = (n != n2);
        super.onChildDrop(recyclerView, viewHolder, n, viewHolder2, n2, n3, n4);
    }
}
