/*
 * Writes an optimisation result into the database, then the refine snapshot file, then ends the
 * activity, all in one run on a worker thread. Only the final setResult and finish, or the error
 * toast, go back to the UI thread. A database failure is caught by the outer handler, which leaves
 * the screen open. A snapshot write failure is caught on its own, so the screen still closes.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.model.OptimizationResult;
import tr.com.brataro.android.model.RefineSnapshot;

/**
 * Saves a successful refine optimisation (RefineResultCallback) on the database thread, as the
 * optimise screen saves its result (RouteCallback): each returned stop takes its sequence, arrival
 * time, distance and waiting time; dropped stops go after them; the route takes the shape,
 * distance, duration and the start and end tags (tag, source); the used credit is booked. The
 * drawn groups are kept in the route's snapshot file (as RefineSaveTask does), then the screen
 * closes with RESULT_OK. label (the request's name) is not stored.
 */
public final class SaveRefineResultTask implements Runnable {
    public final RefineActivity activity;
    public final OptimizationResult result;
    public final long routeId;
    public final String label;
    public final String tag;
    public final String source;
    public final RefineSnapshot snapshot;

    public SaveRefineResultTask(RefineActivity activity, OptimizationResult result, long routeId, String label, String tag, String source, RefineSnapshot snapshot) {
        this.activity = activity;
        this.result = result;
        this.routeId = routeId;
        this.label = label;
        this.tag = tag;
        this.source = source;
        this.snapshot = snapshot;
    }

    @Override
    public final void run() {
        RefineActivity refineActivity = this.activity;
        OptimizationResult result = this.result;
        try {
            DB db = refineActivity.database;
            // Each returned stop is read by id, given its new values and written back one at a
            // time with no enclosing transaction, so a failure partway leaves the earlier stops
            // already updated.
            if (result.getStops() != null) {
                for (Object item : result.getStops()) {
                    OptimizationResult.Stops stop = (OptimizationResult.Stops) item;
                    RouteStop routeStop = db.getRouteStopsDao().getRouteStop(stop.getId());
                    routeStop.setSequenceNumber(stop.getSequence());
                    routeStop.setArrivalTime(stop.getArrivalTime());
                    routeStop.setToDistance(stop.getToDistance());
                    // Integer division by 60, so a waiting time of 150 is stored as 2 and anything
                    // under 60 as 0.
                    routeStop.setWaitingTime(stop.getWaiting_time() / 60);
                    routeStop.setTransactionDate(null);
                    routeStop.setOptimizeCount(1);
                    db.getRouteStopsDao().updateRouteStop(routeStop);
                }
            }
            if (result.getDropped() != null) {
                // Dropped stops are numbered after the served ones: with 5 returned stops the
                // first dropped stop gets 6 and the next gets 7.
                int sequence = (result.getStops() != null ? result.getStops().size() : 0) + 1;
                for (Object id : result.getDropped()) {
                    RouteStop routeStop = db.getRouteStopsDao().getRouteStop((Integer) id);
                    routeStop.setSequenceNumber(sequence++);
                    // Dropped stops get arrival "-1" and zero wait and distance instead of values
                    // from the result.
                    routeStop.setArrivalTime("-1");
                    routeStop.setWaitingTime(0);
                    routeStop.setToDistance(0);
                    db.getRouteStopsDao().updateRouteStop(routeStop);
                }
            }
            Route route = db.getRouteDao().getRoute(this.routeId);
            // A null tag or source leaves the route's existing start or end location unchanged.
            if (this.tag != null) {
                route.setStartLocation(this.tag);
            }
            if (this.source != null) {
                route.setEndLocation(this.source);
            }
            // Without a shape only the valid flag is cleared; distance, duration and the end
            // coordinates keep their old values.
            if (result.getShape() != null) {
                route.setShape(result.getShape());
                route.setShapeValid(1);
                route.setDistance(result.getDistance());
                route.setDuration(result.getDuration());
                // Coordinates are copied only when both ends are present, so a half-filled result
                // keeps all four old values.
                if (result.getStart_location() != null && result.getEnd_location() != null) {
                    route.setStartLat(result.getStart_location().getLat());
                    route.setStartLon(result.getStart_location().getLon());
                    route.setEndLat(result.getEnd_location().getLat());
                    route.setEndLon(result.getEnd_location().getLon());
                }
            } else {
                route.setShapeValid(0);
            }
            db.getRouteDao().updateRoute(route);
            if (result.getCredit() != null) {
                AppUtils.useCredits(refineActivity, result.getCredit(), Boolean.TRUE);
            }

            if (this.snapshot != null) {
                // The save time is stamped on the snapshot object itself before it is written, so
                // the same instance carries it afterwards.
                this.snapshot.savedAt = System.currentTimeMillis();
                // try-with-resources closes the writer, which also flushes it, before the finish
                // is posted to the UI thread.
                try (Writer writer = new OutputStreamWriter(new FileOutputStream(SnapshotFiles.fileFor(refineActivity, this.routeId)), StandardCharsets.UTF_8)) {
                    new Gson().toJson(this.snapshot, writer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            refineActivity.runOnUiThread(() -> {
                // -1 is RESULT_OK, which reports success to the screen that started the refine.
                refineActivity.setResult(-1);
                refineActivity.finish();
            });
        } catch (Exception e) {
            e.printStackTrace();
            refineActivity.runOnUiThread(() -> AppUtils.showErrorToast(refineActivity, tr.com.brataro.android.R.string.databaseMsgFail));
        }
    }
}
