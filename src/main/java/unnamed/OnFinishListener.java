package unnamed;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;

/**
 * The export of the route map's stop list (OptionClickListener, share dialog with its first option,
 * the map picture, checked): once the camera shows the route, the map's snapshot goes with the
 * chosen stop states (0 open, 1 delivered, 2 failed) to the share; secondFormat is true for the third share choice, false for the second.
 */
public final class OnFinishListener implements GoogleMap.SnapshotReadyCallback {
    public final RouteStopMarkerManager manager;
    public final boolean secondFormat;
    public final ArrayList states;

    public OnFinishListener(RouteStopMarkerManager manager, boolean secondFormat, ArrayList states) {
        this.manager = manager;
        this.secondFormat = secondFormat;
        this.states = states;
    }

    @Override
    public final void onSnapshotReady(Bitmap snapshot) {
        this.manager.activity.navigationController.shareStops(snapshot, this.secondFormat, this.states);
    }
}
