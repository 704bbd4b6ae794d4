package unnamed;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/** The route map screen's stop list callback (RouteStopMapActivity.stopListCallback); it holds the screen. */
public final class StopListCallback {
    public final RouteStopMapActivity activity;

    public StopListCallback(RouteStopMapActivity activity) {
        this.activity = activity;
    }
}
