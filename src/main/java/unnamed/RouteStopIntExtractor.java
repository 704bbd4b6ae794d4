/*
 * Supplies an int key for each element, chosen by kind: 0 gives the route stop's state, 1 to 3 its
 * sequence number, and any other kind unboxes an Integer.
 */
package unnamed;

import java.util.function.ToIntFunction;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

public final class RouteStopIntExtractor implements ToIntFunction {
    public final int kind;

    public RouteStopIntExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(Object obj) {
        switch (this.kind) {
            case 0:
                return ((RouteStopView) obj).getRouteStop().getState();
            case 1:
                return ((RouteStopView) obj).getRouteStop().getSequenceNumber();
            case 2:
                int noFlag = RouteStopMapActivity.INITIAL_STATE;
                return ((RouteStopView) obj).getRouteStop().getSequenceNumber();
            case 3:
                int noFlag2 = RouteStopMapActivity.INITIAL_STATE;
                return ((RouteStopView) obj).getRouteStop().getSequenceNumber();
            default:
                // Other kinds expect the element itself to be an Integer; a null element throws.
                return ((Integer) obj).intValue();
        }
    }
}
