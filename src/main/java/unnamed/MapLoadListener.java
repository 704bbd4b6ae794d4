/*
 * Camera listener that reacts when a move starts. If a user gesture starts the move while
 * navigation is active and auto-marking is off, it turns auto-marking on and posts a
 * RouteStopMapRunnable with code 6 to the UI thread.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class MapLoadListener implements GoogleMap.OnCameraMoveStartedListener {
    public final MapLayerController holder;

    public MapLoadListener(final MapLayerController holder) {
        this.holder = holder;
    }

    @Override
    public void onCameraMoveStarted(final int code) {
        final MapLayerController controller = this.holder;
        // 1 is GoogleMap's REASON_GESTURE, so camera moves started by the API or by animations are
        // ignored.
        if (code == 1) {
            final RouteStopMapActivity activity = controller.activity;
            if (activity.navigationActive && !activity.autoMarkEnabled) {
                activity.autoMarkEnabled = true;
                activity.runOnUiThread(new RouteStopMapRunnable(controller, 6));
            }
        }
    }
}
