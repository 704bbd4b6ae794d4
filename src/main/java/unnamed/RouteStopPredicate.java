package unnamed;

import java.util.function.Predicate;

import tr.com.brataro.android.database.RouteStopView;

/**
 * Kind 2: true for a route stop that is no longer open (visited or failed), so the automatic
 * marking along the route line (RouteStopUpdater) only walks the open stops.
 */
public final class RouteStopPredicate implements Predicate<Object> {
    public final int kind;

    public RouteStopPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            default:
                return ((RouteStopView) obj).getRouteStop().getState() != 0;
        }
    }
}
