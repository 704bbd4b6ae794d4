/*
 * Runs one of three jobs chosen by kind: 0 inserts restored stops, 1 inserts restored route stops,
 * and any other value serializes all local stops and uploads them for a backup. owner and arg are
 * untyped and cast per kind: a RequestState and a CloudRestoreModel for the restore jobs, and a
 * BackupSender and an AtomicReference holding a JSONArray for the backup job. Every loop polls its
 * owner's cancelled flag before each item and returns at once when it is set, so no completion
 * event or upload follows a cancel. Items that fail are logged and skipped.
 */
package tr.com.brataro.android.activity.backup_v2.manager;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.CloudRestoreModel;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiClient2;
import unnamed.BackupRestoreCallback;
import unnamed.CallbackDispatcher2;
import unnamed.DialogUtils;
import unnamed.RequestState;

public final class RestoreRunnable implements Runnable {
    /**
     * Kinds 0 and 1 return inside the switch; every other value falls through to the stop backup
     * after it.
     */
    public final int kind;
    public final Object owner;
    public final Object arg;

    public RestoreRunnable(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                RequestState requestState = (RequestState) this.owner;
                CloudRestoreModel cloudRestoreModel = (CloudRestoreModel) this.arg;
                ArrayList data = (ArrayList) cloudRestoreModel.getData();
                for (int i = 0; i < data.size(); ++i) {
                    // A cancel mid-loop leaves the stops inserted so far in the database and posts
                    // no event.
                    if (requestState.cancelled) return;
                    try {
                        JSONObject jSONObject = new JSONObject((Map) data.get(i));
                        // Each element is a Map from the parsed response; it is turned back into
                        // JSON text and parsed into a Stop through the activity's requestQueue
                        // helper.
                        Stop stop = (Stop) ((RestoreV2Activity) requestState.owner).requestQueue.fromJson(jSONObject.toString(), new CloudRestoreManager$1().getType());
                        // If the insert throws, the following setStepOnUi(1) is skipped, so
                        // progress counts only inserted stops.
                        BL.insertStop(((RestoreV2Activity) requestState.owner).database, stop);
                        ((RestoreV2Activity) requestState.owner).setStepOnUi(1);
                    } catch (Exception e2) {
                        try {
                            e2.printStackTrace();
                        } catch (Exception exception) {
                        }
                    }
                }
                // The ordinal 3 event carries the server's success flag, not whether every insert
                // worked.
                if (!requestState.cancelled) {
                    ((RestoreV2Activity) requestState.owner).tickCounter++;
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "restore");
                    bundle.putInt("ordinal", 3);
                    bundle.putBoolean("success", cloudRestoreModel.isSuccess());
                    DialogUtils.postBundle(bundle, EventBus.getDefault());
                }
                return;
            }
            case 1: {
                RequestState requestState = (RequestState) this.owner;
                CloudRestoreModel cloudRestoreModel = (CloudRestoreModel) this.arg;
                ArrayList data = (ArrayList) cloudRestoreModel.getData();
                // batch counts every item, including ones that then fail, toward the next progress
                // step.
                int batch = 0;
                for (int i = 0; i < data.size(); ++i) {
                    if (requestState.cancelled) return;
                    ++batch;
                    try {
                        JSONObject jSONObject = new JSONObject((Map) data.get(i));
                        // imagePaths is removed before parsing and set empty again afterward, so
                        // no restored route stop carries the backup's image paths.
                        if (jSONObject.has("imagePaths")) {
                            jSONObject.remove("imagePaths");
                        }
                        RouteStop routeStop = (RouteStop) ((RestoreV2Activity) requestState.owner).requestQueue.fromJson(jSONObject.toString(), new CloudRestoreManager$3().getType());
                        // Notes survive only when stopsCheckBox is ticked.
                        if (!((RestoreV2Activity) requestState.owner).stopsCheckBox.isChecked()) {
                            routeStop.setNote("");
                        }
                        routeStop.setImagePaths(new ArrayList<>());
                        // A route stop in state 0 is stored with no transaction date.
                        if (routeStop.getState() == 0) {
                            routeStop.setTransactionDate(null);
                        }
                        ((RestoreV2Activity) requestState.owner).database.getRouteStopsDao().insertRouteStop(routeStop);
                        // advance the progress once per route's share of stops
                        RestoreV2Activity restoreV2Activity = (RestoreV2Activity) requestState.owner;
                        // Worked example: 20 route stops over 4 routes gives 5, so progress steps
                        // at items 5, 10, 15 and 20; the integer division drops any remainder.
                        if (restoreV2Activity.routeStopCount / restoreV2Activity.routeCount == batch) {
                            restoreV2Activity.setStepOnUi(1);
                            batch = 0;
                        }
                    } catch (Exception e2) {
                        try {
                            e2.printStackTrace();
                        } catch (Exception exception) {
                        }
                    }
                }
                if (!requestState.cancelled) {
                    ((RestoreV2Activity) requestState.owner).tickCounter++;
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "restore");
                    // Same ordinal 6 and index 1 as BackupSender's event, but with action
                    // "restore".
                    bundle.putInt("ordinal", 6);
                    bundle.putBoolean("success", cloudRestoreModel.isSuccess());
                    bundle.putInt("index", 1);
                    DialogUtils.postBundle(bundle, EventBus.getDefault());
                }
                return;
            }
        }
        // Reached for any kind other than 0 or 1: the backup of every local stop.
        BackupSender backupSender = (BackupSender) this.owner;
        AtomicReference atomicReference = (AtomicReference) this.arg;
        List<Stop> all = backupSender.activity.database.getStopDao().getAll("name");
        for (Stop stop : all) {
            if (backupSender.cancelled) return;
            try {
                // Photo is blanked on the loaded stop before serializing, so stop photos are not
                // part of this upload.
                stop.setPhoto("");
                ((JSONArray) atomicReference.get()).put(new JSONObject(backupSender.activity.httpClient.toJson(stop, new CloudBackupManager$1().getType())));
                // Progress advances only for stops that serialized without throwing.
                backupSender.activity.setProgressOnUi(1);
            } catch (Exception e3) {
                try {
                    e3.printStackTrace();
                } catch (Exception exception) {
                }
            }
        }
        // Only the DAO's list is cleared; the JSON collected in the AtomicReference is what gets
        // sent.
        all.clear();
        // Checked again so a cancel during the loop prevents the upload; step code 2, with
        // CallbackDispatcher2 kind 1 receiving the sender and the array.
        if (!backupSender.cancelled) {
            try {
                ApiClient2.getInstance().cloudBackup(backupSender.activity, (JSONArray) atomicReference.get(), backupSender.activity.selectedPath, 2, -1, new CallbackDispatcher2(1, backupSender, atomicReference), new BackupRestoreCallback(backupSender));
            } catch (Exception e4) {
                try {
                    e4.printStackTrace();
                } catch (Exception exception) {
                }
            }
        }
    }
}
