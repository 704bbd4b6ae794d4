package unnamed;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * A database-thread step of the route map's NavigationController. Kind 0 (ActionClickListener3,
 * after stops were marked done with the last option ticked): the route's stops are read again.
 */
public final class ControllerTask implements Runnable {
    public final NavigationController controller;
    public final int kind;

    public ControllerTask(NavigationController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((RouteStopMapActivity) this.controller.owner).reloadStops();
                return;
        }
    }
}
