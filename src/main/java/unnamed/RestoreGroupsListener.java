package unnamed;

import android.content.DialogInterface;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.RefineGroupData;
import tr.com.brataro.android.model.RefineSnapshot;

/**
 * "Yes" to restoring a saved refine session: each saved group that still matched pending stops is
 * drawn again with its colour and the stops it matched (groups and stop-id lists are parallel),
 * and the saved options come back with the snapshot.
 */
public final class RestoreGroupsListener implements DialogInterface.OnClickListener {
    public final RefineActivity activity;
    public final ArrayList<RefineGroupData> groups;
    public final ArrayList<List<Long>> stopIds;
    public final RefineSnapshot snapshot;

    public RestoreGroupsListener(RefineActivity activity, ArrayList<RefineGroupData> groups, ArrayList<List<Long>> stopIds, RefineSnapshot snapshot) {
        this.activity = activity;
        this.groups = groups;
        this.stopIds = stopIds;
        this.snapshot = snapshot;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RefineActivity activity = this.activity;
        activity.snapshot = snapshot;
        for (int i = 0; i < groups.size(); i++) {
            List<LatLng> polygon = groups.get(i).toLatLngs();
            List<Long> ids = stopIds.get(i);
            ArrayList<RouteStopView> stops = new ArrayList<>();
            for (RouteStopView stop : activity.routeStops) {
                if (ids.contains(stop.getRouteStop().getRsid())) {
                    stops.add(stop);
                }
            }
            activity.refineState.addRouteOverlay(polygon, stops, groups.get(i).color);
        }
        activity.clearSelection();
        activity.rebuildStopChips();
        dialog.dismiss();
    }
}
