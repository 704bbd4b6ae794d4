/*
 * Performs the restore that startRestore schedules. Without a passphrase it only requests the key;
 * otherwise it calls AppUtils.clearRouteData and then either starts the cloud chain or imports
 * backupJson locally. The local import runs address-book stops, routes and route stops in that
 * order. Each record is renamed with AppConstants lists, has its date strings converted to
 * milliseconds, is parsed with the activity's gson, trimmed by the checkboxes and inserted, with
 * refreshView after each section. It then may start the photo thread, recomputes route stop
 * counts, shows stage 4 and posts unnamed.RestoreTask (tag 2) three seconds later.
 */
package tr.com.brataro.android.activity.backup;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.Stop;

import unnamed.ApiClient2;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.RestoreResultCallback;

public final class RestoreTask implements Runnable {
    public final RestoreActivity activity;

    public RestoreTask(RestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i;
        RestoreActivity activity = this.activity;
        // No data is cleared until a key exists; the key request carries callback tag 4.
        if (activity.passphrase.isEmpty()) {
            ApiClient2.getInstance().fetchBackupKey(activity, new RestoreResultCallback(activity, 4));
            return;
        }

        AppUtils.clearRouteData(activity);
        activity.refreshView();
        // A cloud restore fetches the stops first; the events "restore" bring the other parts.
        if (activity.isCloud) {
            // Cloud step 2 with callback tag 7 starts the event chain handled in
            // RestoreActivity.onEventBundle.
            ApiClient2.getInstance().cloudRestore(activity, activity.passphrase, 2, -1, new RestoreResultCallback(activity, 7));
            return;
        }

        try {
            // Each section is stored as a JSON string and sits in its own try, so a missing or
            // malformed section is skipped and the next one still runs.
            JSONArray stops = new JSONArray(activity.backupJson.getString("addressbook"));
            for (i = 0; i < stops.length(); i++) {
                // A failing stop is skipped on its own, unlike routes below.
                try {
                    JSONObject jsonObject2 = (JSONObject) stops.get(i);

                    // Objects that already have stopName keep their keys.
                    RestoreActivity.renameKeys(jsonObject2, "stopName", AppConstants.emptyStopColumns, AppConstants.stopFieldNames);
                    activity.convertDateField("createdDate", jsonObject2);

                    Stop stop = (Stop) activity.gson.fromJson(jsonObject2.toString(),
                            new RestoreActivity$1().getType());
                    if (!activity.notesBox.isChecked()) stop.setStopNote("");
                    if (!activity.stopPhotosBox.isChecked()) stop.setPhoto("");
                    BL.insertStop(activity.database, stop);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.refreshView();

        try {
            JSONArray routes = new JSONArray(activity.backupJson.getString("routes"));
            // Routes have no per-item try: one failing route ends this section, leaving earlier
            // routes inserted.
            for (i = 0; i < routes.length(); i++) {
                JSONObject jsonObject2 = (JSONObject) routes.get(i);

                RestoreActivity.renameKeys(jsonObject2, "rid", AppConstants.emptyRouteColumns, AppConstants.routeFieldNames);
                activity.convertDateField("myLocationRouteDate", jsonObject2);
                activity.convertDateField("routeDate", jsonObject2);
                activity.convertDateField("startDate", jsonObject2);
                activity.convertDateField("finishDate", jsonObject2);
                activity.convertDateField("createdDate", jsonObject2);

                Route route = (Route) activity.gson.fromJson(jsonObject2.toString(),
                        new RestoreActivity$2().getType());
                activity.database.getRouteDao().insertRoute(route);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.refreshView();

        try {
            JSONArray stops = new JSONArray(activity.backupJson.getString("routestops"));
            for (i = 0; i < stops.length(); i++) {
                JSONObject jsonObject2 = (JSONObject) stops.get(i);

                RestoreActivity.renameKeys(jsonObject2, "rsid", AppConstants.emptyRouteStopColumns, AppConstants.routeStopFieldNames);
                activity.convertDateField("transactionDate", jsonObject2);

                try {
                    RouteStop stop = (RouteStop) activity.gson.fromJson(jsonObject2.toString(),
                            new RestoreActivity$3().getType());
                    if (!activity.notesBox.isChecked()) stop.setNote("");
                    // Route-stop images follow photosBox, while stop photos above follow
                    // stopPhotosBox.
                    if (!activity.photosBox.isChecked()) stop.setImagePaths(null);
                    // A route stop in state 0 is stored without a transaction date.
                    if (stop.getState() == 0) stop.setTransactionDate(null);
                    activity.database.getRouteStopsDao().insertRouteStop(stop);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.refreshView();

        boolean stopPhotosChecked = activity.photosBox.isChecked() || activity.stopPhotosBox.isChecked();
        if (stopPhotosChecked && activity.backupJson.has("photos")) {
            // The photo thread runs alongside the rest; the count update, stage 4 and the delayed
            // task below don't wait for it.
            new Thread(new unnamed.RestoreTask(activity, 1)).start();
        }

        // Counts are recomputed only after all route stops are inserted.
        activity.database.getRouteDao().updateAllRouteStopCounts();

        activity.setStage(4);
        new Handler(Looper.getMainLooper()).postDelayed(new unnamed.RestoreTask(activity, 2), 3000);
    }
}
