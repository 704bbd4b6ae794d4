/*
 * Runnable that posts a route-stop-data-changed bundle, carrying a stop id and a state code,
 * through AlertWindowService.postEvent.
 */
package unnamed;

import android.os.Bundle;

import tr.com.brataro.android.service.AlertWindowService;

public final class RouteStopStateNotifier implements Runnable {
    public final long routeStopId;
    public final boolean active;

    public RouteStopStateNotifier(AlertWindowService service, long routeStopId, boolean active) {
        this.routeStopId = routeStopId;
        this.active = active;
    }

    @Override
    public final void run() {
        boolean enabled = AlertWindowService.isRunning;
        Bundle bundle = new Bundle();
        bundle.putString("action", "route-stop-data-changed");
        bundle.putLong("rsid", routeStopId);
        // Active maps to state 1 and inactive to state 2; this code never sends 0.
        bundle.putInt("state", active ? 1 : 2);
        AlertWindowService.postEvent(bundle);
    }
}
