package unnamed;

import java.util.function.Function;

import tr.com.brataro.android.database.Route;

/** Kind 6: a route's date, the key of the route list's "routeDate" order. */
public final class ComputeFunction implements Function<Object, java.util.Date> {
    public final int kind;

    public ComputeFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final java.util.Date apply(Object value) {
        return ((Route) value).getRouteDate();
    }
}
