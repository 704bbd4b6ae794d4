package unnamed;

import java.util.function.ToLongFunction;

import tr.com.brataro.android.database.RouteStopView;

/**
 * Sort keys of a route's stops (Comparator.comparingLong): kinds 1 and 2 the stop's sequence
 * number in the route, kind 3 its route-stop id (the order the stops were added), which breaks
 * ties of equal sequence numbers.
 */
public final class ComparatorKey implements ToLongFunction<RouteStopView> {
    public final int kind;

    public ComparatorKey(int kind) {
        this.kind = kind;
    }

    @Override
    public final long applyAsLong(RouteStopView view) {
        if (this.kind == 3) {
            return view.getRouteStop().getRsid();
        }
        return view.getRouteStop().getSequenceNumber();
    }
}
