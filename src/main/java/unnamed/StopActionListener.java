package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.markercluster.MarkerItem;

/**
 * A row of the map's stop dialog. Kind 0 (the row, in the selected-stops dialog): the map moves to
 * the stop. Kind 1 (the details button): the stop's form opens; its answer (changed or deleted)
 * comes back to MapActivityListener 1, which reads lastUpdateTime, retryCount and selectedMarker.
 */
public final class StopActionListener implements View.OnClickListener {
    public final MapActivity activity;
    public final Dialog dialog;
    public final Stop stop;
    public final int kind;

    public StopActionListener(MapActivity activity, Dialog dialog, Stop stop, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.stop = stop;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MapActivity act = this.activity;
        Stop stop = this.stop;
        this.dialog.dismiss();
        switch (this.kind) {
            case 0:
                if (act.clusterManager != null) {
                    act.clusterManager.moveCamera(new LatLng(stop.getLat(), stop.getLon()), 17.0f);
                }
                return;
            default: {
                act.lastUpdateTime = stop.getSid();
                act.retryCount = act.stops.indexOf(stop);
                act.selectedMarker = null;
                for (MarkerItem item : act.clusterRenderer.getAlgorithm().getItems()) {
                    if (item.getSid() == stop.getSid()) {
                        act.selectedMarker = item;
                        break;
                    }
                }
                Intent intent = new Intent(act, StopFormActivity.class);
                intent.putExtra("stopID", stop.getSid());
                act.galleryLauncher.launch(intent);
                return;
            }
        }
    }
}
