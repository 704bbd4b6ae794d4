package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;

import java.util.Date;
import java.util.List;

import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.service.AlertWindowService;

/**
 * Receives the reached stops when the floating window's countdown ends or its cancel button cuts
 * it short (kind 2): each route stop is marked done (state 1) with the current time, the route
 * screen is told through "route-stop-data-changed", and the list gives way to the stop details
 * again unless a newer list has replaced it.
 */
public final class AutoMarkConsumer implements ItemListConsumer {
    public final int kind;
    public final AlertWindowService service;

    public AutoMarkConsumer(int kind, AlertWindowService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void consume(final List items) {
        final AlertWindowService service = this.service;
        DB.runOnDbThread(() -> {
            for (Object item : items) {
                try {
                    RouteStop routeStop = ((RouteStopView) item).getRouteStop();
                    routeStop.setState(1);
                    routeStop.setTransactionDate(new Date());
                    service.database.getRouteStopsDao().updateRouteStop(routeStop);
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "route-stop-data-changed");
                    bundle.putLong("rsid", routeStop.getRsid());
                    bundle.putInt("state", 1);
                    AlertWindowService.postEvent(bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (service.isListShown) return; // a newer list has taken the window meanwhile
                if (service.listLayout != null) {
                    service.listLayout.setVisibility(View.GONE);
                    service.detailsLayout.setVisibility(View.VISIBLE);
                }
            });
        });
    }
}
