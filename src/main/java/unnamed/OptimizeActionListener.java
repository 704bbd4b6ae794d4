package unnamed;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * Runs after the stop at position got a new time window (AppUtils.showEditDialog): the route's
 * order no longer fits it, so the hint to optimize again shows.
 */
public final class OptimizeActionListener implements Runnable {
    public final RouteStopMapActivity activity;
    public final int position;

    public OptimizeActionListener(RouteStopMapActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        this.activity.showOptimizeHint();
    }
}
