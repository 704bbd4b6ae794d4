/*
 * Deletes the stops selected on the map and then updates the screen to match. The dialog's click
 * copies the selected ids, and the database thread deletes those stops and refreshes their routes.
 * A UI-thread step then drops the stops from the activity's list and their items from the cluster
 * renderer. Last, it clears the selection and redraws the selection bar and title.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.markercluster.MarkerItem;

/**
 * Kind 0: the map's delete confirmation. The selected stops are deleted on the database thread
 * (their routes' stop counts and shapes are refreshed, as the stop list's delete does), then their
 * markers leave the map and the selection is cleared.
 */
public final class MapConfirmListener implements DialogInterface.OnClickListener {
    public final MapActivity activity;
    public final int kind;

    public MapConfirmListener(MapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MapActivity act = this.activity;
        dialog.dismiss();
        // The ids are copied up front: the selection is cleared later at the end, and both threads
        // use this fixed list.
        ArrayList<Long> ids = new ArrayList<>(act.selectedStopIds);
        tr.com.brataro.android.database.DB.runOnDbThread(() -> {
            // A set, so a route used by several deleted stops is refreshed once, e.g. stops 3 and
            // 7 on route 12 give one update.
            HashSet<Long> routeIds = new HashSet<>();
            try {
                for (Long id : ids) {
                    Stop stop = act.db.getStopDao().getStop(id);
                    if (stop != null) {
                        try {
                            // If this lookup fails, only this stop's routes are left unrefreshed;
                            // the stop itself is still deleted.
                            routeIds.addAll(act.db.getRouteStopsDao().getRouteIdsByStopId(id));
                        } catch (Exception ignored) {
                        }
                        act.db.getStopDao().deleteStop(stop);
                    }
                }
                for (Long routeId : routeIds) {
                    act.db.getRouteDao().updateRouteStopCount(routeId);
                }
                if (!routeIds.isEmpty()) {
                    act.db.getRouteDao().updateRoutesShapeValid(new ArrayList<>(routeIds));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted even when a database step threw, so the screen and selection are always
            // updated.
            act.runOnUiThread(() -> {
                try {
                    act.stops.removeIf(o -> ids.contains(((Stop) o).getSid()));
                    List<MarkerItem> removed = new ArrayList<>();
                    // Matching items are gathered first and removed in one call, not while the
                    // algorithm's items are being iterated.
                    for (MarkerItem item : act.clusterRenderer.getAlgorithm().getItems()) {
                        if (ids.contains(item.getSid())) {
                            removed.add(item);
                        }
                    }
                    act.clusterRenderer.removeItems(removed);
                    act.selectedStopIds.clear();
                    act.updateSelectionBar();
                    act.updateTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }
}
