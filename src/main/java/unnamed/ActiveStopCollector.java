/*
 * Consumer that appends each RouteStopView whose route stop has state 0 to the list given at
 * construction, so passing it to a forEach gathers those stops into that caller-owned list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

import tr.com.brataro.android.database.RouteStopView;

public final class ActiveStopCollector implements Consumer {
    public final ArrayList stops;

    public ActiveStopCollector(ArrayList arrayList) {
        this.stops = arrayList;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        RouteStopView routeStopView = (RouteStopView) obj;
        if (routeStopView.getRouteStop().getState() == 0) {
            this.stops.add(routeStopView);
        }
    }
}
