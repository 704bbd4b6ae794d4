/*
 * Drives the upload side of a cloud backup for the backup activity, one request per kind of data.
 * Each step checks the shared cancelled flag, reads the backup key (selectedPath) and the counts
 * from the activity, serializes rows into a JSONArray and passes it to ApiClient2.cloudBackup with
 * a numeric step code, the key, -1 and two callbacks. When a step has nothing to send, it posts a
 * "backup" EventBundle on the default EventBus instead. The activity's counter fields carry the
 * inventory: failureCount is sent as the route count, retryCount as the route-stop count,
 * successCount as the stop or address-book count, and uploadCount as the photo count. After
 * requestRestore sets cancelled, the methods that check it do nothing, and nothing here resets it.
 */
package tr.com.brataro.android.activity.backup_v2.manager;

import tr.com.brataro.android.R;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.model.EventBundle;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiClient2;
import unnamed.AppUtils;
import unnamed.BackupResponseHandler;
import unnamed.BackupRestoreCallback;
import unnamed.CallbackDispatcher2;
import unnamed.DialogClickHandler2;
import unnamed.BackupEventCallback;
import unnamed.PrefsHelper;
import unnamed.TaskRunnable6;

public final class BackupSender {
    public final BackupV2Activity activity;
    /**
     * Read at the start of each step here and before each stop in RestoreRunnable's upload loop;
     * only requestRestore writes it, and only from false to true.
     */
    public volatile boolean cancelled = false;

    public BackupSender(final BackupV2Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs at most once: the first call sets cancelled, drops every queued request tagged
     * "backup_restore_request", then sends an empty array as step 7 for the current key.
     */
    public final void requestRestore() {
        if (!this.cancelled) {
            this.cancelled = true;
            ApiClient2.getInstance().getRequestQueue().cancelAll("backup_restore_request");
            final BackupV2Activity activity = this.activity;
            try {
                // Callbacks 11 and 13 receive this request's outcome; if the call throws, the
                // error is only logged and cancelled stays true.
                ApiClient2.getInstance().cloudBackup(activity.getApplicationContext(), new JSONArray(), activity.selectedPath, 7, -1, new BackupEventCallback(11), new BackupEventCallback(13));
            }
            catch (final Exception ex) {
                try {
                    ex.printStackTrace();
                }
                catch (final Exception ex2) {}
            }
        }
    }

    /**
     * Posts a device and inventory summary through cloudProcess, not cloudBackup; the device_info
     * block has its own try, so a failure while filling it still sends the rest.
     */
    public final void sendDeviceInfo() {
        if (!this.cancelled) {
            final JSONObject jsonObject = new JSONObject();
            try {
                final JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("manufacturer", Build.BRAND);
                    jsonObject2.put("model", Build.MODEL);
                    jsonObject2.put("version", Build.VERSION.RELEASE);
                }
                catch (final Exception ex) {
                    try {
                        ex.printStackTrace();
                    }
                    catch (final Exception ex2) {}
                }
                jsonObject.put("device_info", jsonObject2);
                // device_id is the platform's Settings.Secure ANDROID_ID value.
                jsonObject.put("device_id", Settings.Secure.getString(this.activity.getContentResolver(), "android_id"));
                jsonObject.put("type", 1);
                // These are whatever the activity's fields hold at call time; for example,
                // retryCount only becomes the route-stop total once backupRouteStops has run.
                jsonObject.put("route_count", this.activity.failureCount);
                jsonObject.put("route_stop_count", this.activity.retryCount);
                jsonObject.put("address_book_count", this.activity.successCount);
                jsonObject.put("photo_count", this.activity.uploadCount);
                // A failure reading the app version only leaves out app_version; the request is
                // still sent.
                try {
                    jsonObject.put("app_version", AppUtils.getAppVersionName(this.activity));
                }
                catch (final Exception ex3) {}
                jsonObject.put("os_type", 1);
                ApiClient2.getInstance().cloudProcess(this.activity, jsonObject, new BackupEventCallback(14));
            }
            catch (final Exception ex4) {
                try {
                    ex4.printStackTrace();
                }
                catch (final Exception ex5) {}
            }
        }
    }

    /**
     * Sends a one-element array holding the key and counts. The same AtomicReference goes to
     * BackupEventCallback, so the response handler sees the very array that was sent.
     */
    public final void sendBackupKey() {
        // Field errors are caught below, but the append and the cloudBackup call are outside any
        // try, so their exceptions reach the caller.
        if (this.cancelled) {
            return;
        }
        final AtomicReference<JSONArray> atomicReference = new AtomicReference<JSONArray>(new JSONArray());
        final JSONObject jsonObject = new JSONObject();
        try {
            // Key names differ from sendDeviceInfo: stopCount takes successCount, routeStopCount
            // takes retryCount, and maxAttempts is sent as stopPhotoBatchCount.
            jsonObject.put("backupKey", this.activity.selectedPath);
            jsonObject.put("routeCount", this.activity.failureCount);
            jsonObject.put("stopCount", this.activity.successCount);
            jsonObject.put("routeStopCount", this.activity.retryCount);
            jsonObject.put("stopPhotoCount", this.activity.uploadCount);
            jsonObject.put("stopPhotoBatchCount", this.activity.maxAttempts);
        }
        catch (final Exception ex) {
            try {
                ex.printStackTrace();
            }
            catch (final Exception ex2) {}
        }
        atomicReference.get().put(jsonObject);
        // Step code 1; BackupRestoreCallback gets this sender, as in the other cloudBackup calls.
        ApiClient2.getInstance().cloudBackup(this.activity, atomicReference.get(), this.activity.selectedPath, 1, -1, new BackupEventCallback(6, atomicReference), new BackupRestoreCallback(this));
    }

    /**
     * Uploads every route stop as step 4 in one array; with no route stops, it posts the ordinal 6
     * success event with index 1 and sends nothing.
     */
    public final void backupRouteStops() {
        if (!this.cancelled) {
            try {
                final List<RouteStop> all = this.activity.database.getRouteStopsDao().getAll();
                if (all.isEmpty()) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("action", "backup");
                    bundle.putInt("ordinal", 6);
                    bundle.putBoolean("success", true);
                    bundle.putInt("index", 1);
                    EventBus.getDefault().post(new EventBundle(bundle));
                    return;
                }
                final AtomicReference<JSONArray> atomicReference = new AtomicReference<JSONArray>(new JSONArray());
                // retryCount becomes the route-stop total; it drives the progress check below and
                // is what later reports send as the route-stop count.
                this.activity.retryCount = all.size();
                final int[] array = { 0 };
                for (final RouteStop obj : all) {
                    try {
                        // The counter goes up before serializing, so a stop that fails to convert
                        // still counts toward the next progress step.
                        ++array[0];
                        // These are the objects in all, which is also handed to
                        // BackupResponseHandler, so it sees them with image paths cleared and,
                        // unless notes are ticked, with notes blanked.
                        obj.setImagePaths(new ArrayList<>());
                        if (!this.activity.notesCheckBox.isChecked()) {
                            obj.setNote("");
                        }
                        atomicReference.get().put(new JSONObject(this.activity.httpClient.toJson(obj, new CloudBackupManager$3().getType())));
                        // advance the progress once per route's share of stops
                        final BackupV2Activity activity = this.activity;
                        // Integer division: 12 stops over 3 routes gives 4, so every 4th stop adds
                        // one step and resets the counter; 10 stops over 3 routes gives 3, ticking
                        // at 3, 6 and 9 with none for the 10th; with more routes than stops the
                        // quotient is 0 and the already incremented counter never matches.
                        if (activity.retryCount / activity.failureCount == array[0]) {
                            activity.setProgressOnUi(1);
                            this.activity.progressBar.getProgress();
                            array[0] = 0;
                        }
                    }
                    catch (final Exception ex) {
                        try {
                            ex.printStackTrace();
                        }
                        catch (final Exception ex2) {}
                    }
                }
                try {
                    // BackupResponseHandler kind 0 receives this sender, the entity list and the
                    // array that was sent.
                    ApiClient2.getInstance().cloudBackup(this.activity, atomicReference.get(), this.activity.selectedPath, 4, -1, new BackupResponseHandler(0, this, all, atomicReference), new BackupRestoreCallback(this));
                }
                catch (final Exception ex3) {
                    try {
                        ex3.printStackTrace();
                    }
                    catch (final Exception ex4) {}
                }
            }
            catch (final Exception ex4) {
                try {
                    ex4.printStackTrace();
                }
                catch (final Exception ex5) {}
            }
        }
    }

    /**
     * The routes are stored (ordinal 4), so the photos go next: the same event as when there are
     * no route stops to send.
     */
    public final void continueBackup() {
        if (!this.cancelled) {
            final Bundle bundle = new Bundle();
            bundle.putString("action", "backup");
            bundle.putInt("ordinal", 6);
            bundle.putBoolean("success", true);
            bundle.putInt("index", 1);
            EventBus.getDefault().post(new EventBundle(bundle));
        }
    }

    /**
     * Uploads every route as step 3, ordered by the routeSort preference (default "routeDate");
     * with no routes it posts the ordinal 6 success event, but without the index key that
     * backupRouteStops and continueBackup include.
     */
    public final void backupRoutes() {
        if (!this.cancelled) {
            try {
                final BackupV2Activity activity = this.activity;
                final String routeSort = PrefsHelper.getString(activity, "routeSort", "routeDate");
                final List<Route> sortList = activity.database.getRouteDao().getSortList(routeSort);
                if (sortList.isEmpty()) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("action", "backup");
                    bundle.putInt("ordinal", 6);
                    bundle.putBoolean("success", true);
                    EventBus.getDefault().post(new EventBundle(bundle));
                }
                else {
                    final AtomicReference<JSONArray> atomicReference = new AtomicReference<JSONArray>(new JSONArray());
                    this.activity.setCounts(0, sortList.size());
                    for (final Route obj : sortList) {
                        try {
                            // A route that fails to serialize is logged and left out, so the array
                            // can be shorter than sortList.
                            atomicReference.get().put(new JSONObject(this.activity.httpClient.toJson(obj, new CloudBackupManager$2().getType())));
                        }
                        catch (final Exception ex) {
                            try {
                                ex.printStackTrace();
                            }
                            catch (final Exception ex2) {}
                        }
                    }
                    // CallbackDispatcher2 kind 2 gets both the route list and the array that was
                    // sent.
                    ApiClient2.getInstance().cloudBackup(this.activity, atomicReference.get(), this.activity.selectedPath, 3, -1, new CallbackDispatcher2(2, sortList, atomicReference), new BackupRestoreCallback(this));
                }
            }
            catch (final Exception ex3) {
                try {
                    ex3.printStackTrace();
                }
                catch (final Exception ex4) {}
            }
        }
    }

    /**
     * Has three outcomes: with no key yet, it fetches one through BackupRestoreCallback; with a
     * key but no stops, it shows the warning dialog with the premium_feature text; otherwise it
     * moves to step 2, resets counts against successCount and schedules TaskRunnable6 kind 11 one
     * second later. It does not check cancelled.
     */
    public final void startBackup() {
        final BackupV2Activity activity = this.activity;
        try {
            if (activity.selectedPath.isEmpty()) {
                ApiClient2.getInstance().fetchBackupKey(activity, new BackupRestoreCallback(this));
            }
            else {
                if (activity.database.getStopDao().getAll("name").isEmpty()) {
                    AppUtils.showSimpleDialog(activity, activity.getString(R.string.warning), activity.getString(R.string.premium_feature), false, new DialogClickHandler2(4, this));
                }
                else {
                    activity.showStep(2);
                    activity.setCounts(0, activity.successCount);
                    activity.updateView();
                    // The no-argument Handler binds to the calling thread's Looper, so this must
                    // run on a thread that has one, such as the main thread.
                    new Handler().postDelayed(new TaskRunnable6(11, this), 1000L);
                }
            }
        }
        catch (final Exception ex) {
            try {
                ex.printStackTrace();
            }
            catch (final Exception ex2) {}
        }
    }
}
