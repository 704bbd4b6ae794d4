/*
 * Orders and stores a refined route in one pass, posting its outcome back to the refine screen
 * through runOnUiThread. Steps run in order: stops from the groups are collected without
 * duplicates, the rest are placed before or after them, every stop is renumbered and written in
 * one update, then the route row and the snapshot file follow. A failure in the database steps
 * shows an error toast and leaves the screen open, while a failed snapshot write is only printed
 * and the screen still closes.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.RefineSnapshot;
import tr.com.brataro.android.model.SpinnerStop;

/**
 * Saves the refine screen's result in the database (no server request): the stops take the
 * order of the drawn groups, one group after another; stops outside every group go after them
 * when ungroupedAtEnd, before them otherwise. The route keeps the chosen start and end
 * (tags and coordinates, as OptimizeActivity stores them) and its shape is marked stale. The
 * groups are kept in the route's snapshot file, which the refine screen offers again for two
 * hours. Then the screen closes with RESULT_OK.
 */
public final class RefineSaveTask implements Runnable {
    public final RefineActivity activity;
    public final long routeId;
    /**
     * Each element is a list of RouteStopView, one list per drawn group in drawing order.
     */
    public final ArrayList groupStops;
    public final boolean ungroupedAtEnd;
    public final SpinnerStop startStop;
    /**
     * When true the end coordinates come from startStop and endStop is not read.
     */
    public final boolean returnToStart;
    public final SpinnerStop endStop;
    public final RefineSnapshot snapshot;
    public final String startTag;
    public final String endTag;

    public RefineSaveTask(RefineActivity activity, long routeId, ArrayList groupStops, boolean ungroupedAtEnd, SpinnerStop startStop, boolean returnToStart, SpinnerStop endStop, RefineSnapshot snapshot, String startTag, String endTag) {
        this.activity = activity;
        this.routeId = routeId;
        this.groupStops = groupStops;
        this.ungroupedAtEnd = ungroupedAtEnd;
        this.startStop = startStop;
        this.returnToStart = returnToStart;
        this.endStop = endStop;
        this.snapshot = snapshot;
        this.startTag = startTag;
        this.endTag = endTag;
    }

    @Override
    public final void run() {
        RefineActivity refineActivity = this.activity;
        try {
            DB db = refineActivity.database;
            ArrayList<RouteStop> ordered = new ArrayList<>();
            // Stops are tracked by rsid, so a stop in two groups keeps only its first place:
            // groups [A,B] and [B,C] give A, B, C.
            HashSet<Long> grouped = new HashSet<>();
            for (Object group : this.groupStops) {
                for (Object item : (List) group) {
                    RouteStop routeStop = ((RouteStopView) item).getRouteStop();
                    if (grouped.add(routeStop.getRsid())) {
                        ordered.add(routeStop);
                    }
                }
            }
            ArrayList<RouteStop> ungrouped = new ArrayList<>();
            // Ungrouped stops keep their current sequence order among themselves.
            for (RouteStopView view : db.getRouteStopsDao().getAllBySequence(this.routeId)) {
                if (!grouped.contains(view.getRouteStop().getRsid())) {
                    ungrouped.add(view.getRouteStop());
                }
            }
            if (this.ungroupedAtEnd) {
                ordered.addAll(ungrouped);
            } else {
                // With groups giving C, A and ungrouped B, D, the order is C, A, B, D at the end
                // and B, D, C, A otherwise.
                ordered.addAll(0, ungrouped);
            }
            // Numbering restarts at 1, so the stops get 1 to n with no gaps in list order.
            int sequence = 1;
            for (RouteStop routeStop : ordered) {
                routeStop.setSequenceNumber(sequence++);
            }
            db.getRouteStopsDao().updateRouteStops(ordered);

            // A missing route makes the calls below throw, and the outer catch shows the database
            // error instead of closing.
            Route route = db.getRouteDao().getRoute(this.routeId);
            route.setStartLocation(this.startTag);
            route.setEndLocation(this.endTag);
            // A null start leaves the stored start coordinates unchanged, while the tags above are
            // still replaced.
            if (this.startStop != null) {
                route.setStartLat(this.startStop.getLat());
                route.setStartLon(this.startStop.getLon());
            }
            SpinnerStop end = this.returnToStart ? this.startStop : this.endStop;
            if (end != null) {
                route.setEndLat(end.getLat());
                route.setEndLon(end.getLon());
            }
            // The stop order has just changed, so the stored shape no longer matches it.
            route.setShapeValid(0);
            db.getRouteDao().updateRoute(route);

            // The refine screen compares this time with its two-hour window when offering the
            // groups again.
            this.snapshot.savedAt = System.currentTimeMillis();
            // The file is overwritten; by now the stops and route are already saved, so a write
            // failure does not undo them.
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(SnapshotFiles.fileFor(refineActivity, this.routeId)), StandardCharsets.UTF_8)) {
                new Gson().toJson(this.snapshot, writer);
            } catch (Exception e) {
                e.printStackTrace();
            }

            refineActivity.runOnUiThread(() -> {
                refineActivity.setResult(-1);
                refineActivity.finish();
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Updates written before the failure stay in the database.
            refineActivity.runOnUiThread(() -> AppUtils.showErrorToast(refineActivity, tr.com.brataro.android.R.string.databaseMsgFail));
        }
    }
}
