package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Info line of the auto-mark settings dialog (RouteStopHelper.showSettingsDialog): how many of
 * the open stops lie within the chosen distance of the route's path. routeSegments holds each
 * open stop's distance to the path in metres (route stop id -> metres), set once
 * RouteStopHelper.computeDistancesToRoute has run in the background; until then the line stays
 * hidden. The seek bar gives the distance, in yards when the unit of length is miles.
 */
public final class DistanceUpdater implements Runnable {
    public final AppCompatDialog dialog;
    public final TextView infoText;
    public final AtomicReference routeSegments;
    public final SeekBar seekBar;
    public final boolean isMiles;
    public final Context context;

    public DistanceUpdater(AppCompatDialog dialog, TextView infoText, AtomicReference routeSegments, SeekBar seekBar, boolean isMiles, Context context) {
        this.dialog = dialog;
        this.infoText = infoText;
        this.routeSegments = routeSegments;
        this.seekBar = seekBar;
        this.isMiles = isMiles;
        this.context = context;
    }

    @Override
    public final void run() {
        Map distances = (Map) this.routeSegments.get();
        if (distances == null || distances.isEmpty() || !this.dialog.isShowing()) {
            this.infoText.setVisibility(View.GONE);
            return;
        }
        int chosen = this.seekBar.getProgress();
        // 1 yard is 0.9144 m.
        double limitMeters = this.isMiles ? chosen * 0.9144d : chosen;
        int within = 0;
        for (Object value : distances.values()) {
            if (((Number) value).doubleValue() <= limitMeters) {
                within++;
            }
        }
        this.infoText.setText(String.format(Locale.getDefault(), "%d / %d (%d %s)", within, distances.size(), chosen, this.isMiles ? "yd" : "m"));
        this.infoText.setVisibility(View.VISIBLE);
    }
}
