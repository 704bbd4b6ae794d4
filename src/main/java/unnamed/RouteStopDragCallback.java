/*
 * Drives drag-to-reorder of route stops in a RecyclerView for the route stop map activity reached
 * through activityRef. Dragging is offered only outside sequence mode, while auto-scroll is on or
 * the sheet is expanded, and only for stops whose state is 0. Dropping additionally needs the
 * expanded sheet. onMove passes each step to the adapter, onMoved records whether the item really
 * changed position, and clearView renumbers the stops when the gesture ends.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

public final class RouteStopDragCallback extends ItemTouchHelper.Callback {
    public final NavigationController activityRef;
    /**
     * Adapter position of the first move seen; it is set only while it still holds -1.
     */
    public int fromPosition = -1;
    /**
     * True when the latest onMoved call had different from and to positions; clearView reads it
     * and then clears it.
     */
    public boolean dragged = false;

    public RouteStopDragCallback(NavigationController activityRef) {
        super();
        this.activityRef = activityRef;
    }

    @Override
    public final boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder viewHolder) {
        // Outside sequence mode, a target is accepted only when its position is valid, its stop
        // state is 0 and the sheet is expanded.
        if (!((RouteStopMapActivity) this.activityRef.owner).sequenceMode) {
            int n = viewHolder.getAdapterPosition();
            RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) this.activityRef.owner;
            if (n >= 0 && n < routeStopMapActivity.stops.size() && ((RouteStopView) routeStopMapActivity.stops.get(n)).getRouteStop().getState() == 0) {
                if (routeStopMapActivity.sheetExpanded) {
                    return true;
                }
                // With the sheet collapsed and auto-scroll on, the drop is refused and the reorder
                // dialog is shown instead.
                if (routeStopMapActivity.autoScroll) {
                    routeStopMapActivity.stopActions.showReorderDialog();
                }
            }
        }
        return false;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Renumbering happens once per finished gesture and only if the stop moved; the flag is
        // then cleared for the next drag.
        if (this.dragged) {
            ((RouteStopMapActivity) this.activityRef.owner).renumberStops();
        }
        this.dragged = false;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int code = 0;
        try {
            final RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) this.activityRef.owner;
            // Any exception here, such as a position outside the stops list, is swallowed and
            // gives 0, which disables both drag and swipe.
            if (!routeStopMapActivity.sequenceMode && (routeStopMapActivity.autoScroll || routeStopMapActivity.sheetExpanded) && ((RouteStopView) routeStopMapActivity.stops.get(viewHolder.getAdapterPosition())).getRouteStop().getState() == 0) {
                final int n = 3;
                // 3 << 16 | 3 = 196611 puts up and down into the drag-state bits and the idle
                // bits, as makeMovementFlags(UP | DOWN, 0) would, so items drag only up or down
                // and never swipe.
                return code = n << 16 | n;
            }
        }
        catch (Exception ex) {}
        return code;
    }

    // Moves the stop in the adapter from the source position to the target position; the move is
    // always reported as done.
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        try {
            final int from = source.getBindingAdapterPosition();
            final int to = target.getBindingAdapterPosition();
            if (this.fromPosition == -1) {
                this.fromPosition = from;
            }
            ((RouteStopMapActivity) this.activityRef.owner).stopAdapter.onItemMove(from, to);
        }
        catch (Exception ex) {}
        return true;
    }

    @Override
    public final void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int n, RecyclerView.ViewHolder viewHolder2, int n2, int n3, int n4) {
        // n and n2 are this move's from and to positions; dragged is overwritten on each move, not
        // accumulated.
        this.dragged = (n != n2);
        super.onMoved(recyclerView, viewHolder, n, viewHolder2, n2, n3, n4);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
