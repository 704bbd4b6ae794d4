package unnamed;

import java.util.function.Supplier;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * R8-merged supplier. Kind 0: the route's start time of the route map (the default that the time
 * pickers of AppUtils.showStopDialog open at while a stop's window is unset).
 */
public final class StopSupplier implements Supplier<String> {
    public final Object target;
    public final int kind;

    public StopSupplier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final String get() {
        switch (this.kind) {
            default: {
                RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
                return activity.route != null ? activity.route.getRouteTime() : null;
            }
        }
    }
}
