package unnamed;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class MapLoadListener implements IntCallback {
    public final MapLayerController holder;

    public MapLoadListener(final MapLayerController holder) {
        this.holder = holder;
    }

    @Override
    public void onValue(final int code) {
        final MapLayerController controller = this.holder;
        if (code == 1) {
            final RouteStopMapActivity activity = controller.activity;
            if (activity.navigationActive && !activity.autoMarkEnabled) {
                activity.autoMarkEnabled = true;
                activity.runOnUiThread(new RouteStopMapRunnable(controller, 6));
            }
        }
    }
}
