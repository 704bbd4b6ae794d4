/*
 * Volley error listener and activity-result callback for the restore screen, which every branch
 * reaches through state.owner cast to RestoreV2Activity. mode selects how onActivityResult treats
 * its result. Mode 2 checks that a backup exists and, for backup type 0, starts the cloud restore
 * with new callbacks in modes 0 and 6. Mode 0 then shows the counts and the last backup date, and
 * schedules the next step. Mode 1 loads a chosen backup file. Modes 3, 4 and the rest hand the
 * data to worker threads. onErrorResponse turns the HTTP status or error type into a logout or a
 * message.
 */
package unnamed;

import android.view.View;
import tr.com.brataro.android.R;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import android.os.Handler;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;
import tr.com.brataro.android.model.BackupRestore;
import tr.com.brataro.android.model.CloudRestoreModel;

public final class RestoreCallback implements Response.ErrorListener, ActivityResultCallback {
    public final int mode;
    public final RequestState state;

    public RestoreCallback(RequestState requestState, int mode) {
        this.mode = mode;
        this.state = requestState;
    }

    @Override
    public final void onActivityResult(Object obj) {
        CloudRestoreModel cloudRestoreModel;
        switch (this.mode) {
            case 0:
                // Every exception in mode 0 is printed and swallowed, so a bad reply leaves the
                // screen as it was.
                try {
                    cloudRestoreModel = (CloudRestoreModel) obj;
                    cloudRestoreModel.toString();
                    // A failed reply, or one without data, shows a backup-not-found dialog with
                    // RestoreDialogListener mode 1 and stops here.
                    if (!cloudRestoreModel.isSuccess() || cloudRestoreModel.getData() == null) {
                        RestoreV2Activity restoreV2Activity = (RestoreV2Activity) this.state.owner;
                        AppUtils.showSimpleDialog(restoreV2Activity, restoreV2Activity.getString(R.string.error), restoreV2Activity.getString(R.string.backup_not_found), false, new RestoreDialogListener(this.state, 1));
                        return;
                    }
                    // The data is used as a list of maps: element 0 gives the counts and element 1
                    // the backup date. A missing element 0 is caught by the catch after this try.
                    ArrayList arrayList = (ArrayList) cloudRestoreModel.getData();
                    try {
                        JSONObject jSONObject = new JSONObject((Map) arrayList.get(0));
                        // Each count is set only when its key is present, so a missing key keeps
                        // the activity's earlier value. stopCount goes into addressBookCount.
                        if (jSONObject.has("routeCount")) {
                            ((RestoreV2Activity) this.state.owner).routeCount = jSONObject.getInt("routeCount");
                        }
                        if (jSONObject.has("stopCount")) {
                            ((RestoreV2Activity) this.state.owner).addressBookCount = jSONObject.getInt("stopCount");
                        }
                        if (jSONObject.has("routeStopCount")) {
                            ((RestoreV2Activity) this.state.owner).routeStopCount = jSONObject.getInt("routeStopCount");
                        }
                        if (jSONObject.has("stopPhotoCount")) {
                            int i = jSONObject.getInt("stopPhotoCount");
                            ((RestoreV2Activity) this.state.owner).photoCount = i;
                            CheckBox checkBox = ((RestoreV2Activity) this.state.owner).photosCheckBox;
                            // Photos are preselected when there are any. A count of zero disables
                            // the box instead and does not change whether it is checked.
                            if (i > 0) {
                                checkBox.setChecked(true);
                            } else {
                                checkBox.setEnabled(false);
                            }
                        }
                        // The date has its own try, so a missing second element or an unreadable
                        // date only leaves the info text unset. The labels below are still filled.
                        try {
                            JSONObject jSONObject2 = new JSONObject((Map) arrayList.get(1));
                            if (jSONObject2.has("last_backup_date")) {
                                // The value is in seconds and is scaled to milliseconds in long
                                // arithmetic. For example, 60 becomes 60000.
                                int i2 = jSONObject2.getInt("last_backup_date");
                                ((RestoreV2Activity) this.state.owner).mInfoTextView.setText(((RestoreV2Activity) this.state.owner).dateFormat.format(AppUtils.toLocalTime(new Date(i2 * 1000L))));
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception unused) {
                            }
                        }
                        ((RestoreV2Activity) this.state.owner).addressBookCheckBox.setText(((RestoreV2Activity) this.state.owner).getString(R.string.address_book) + " (" + ((RestoreV2Activity) this.state.owner).addressBookCount + ")");
                        ((RestoreV2Activity) this.state.owner).routesCheckBox.setText(((RestoreV2Activity) this.state.owner).getString(R.string.routes) + " (" + ((RestoreV2Activity) this.state.owner).routeCount + ")");
                        ((RestoreV2Activity) this.state.owner).photosCheckBox.setText(((RestoreV2Activity) this.state.owner).getString(R.string.photos) + " (" + ((RestoreV2Activity) this.state.owner).photoCount + ")");
                        // The three label lines above add each count in parentheses. TaskRunnable6
                        // kind 12 then runs 500 ms later on the Looper of the thread running this
                        // callback.
                        new Handler().postDelayed(new TaskRunnable6(12, this.state), 500L);
                        return;
                    } catch (Exception e2) {
                        try {
                            e2.printStackTrace();
                            return;
                        } catch (Exception unused2) {
                            return;
                        }
                    }
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                        return;
                    } catch (Exception unused3) {
                        return;
                    }
                }
            case 1:
                RequestState requestState = this.state;
                BackupRestore backupRestore = (BackupRestore) obj;
                // A null result or an empty key is ignored. Otherwise the key becomes selectedPath
                // before loadBackupFile runs, so the load uses it.
                if (backupRestore == null || backupRestore.getKey().isEmpty()) {
                    return;
                }
                ((RestoreV2Activity) requestState.owner).selectedPath = backupRestore.getKey();
                ((RestoreV2Activity) requestState.owner).loadBackupFile();
                return;
            case 2:
                RequestState requestState2 = this.state;
                try {
                    cloudRestoreModel = (CloudRestoreModel) obj;
                    cloudRestoreModel.toString();
                    // On failure, the stop layout is hidden if it was visible, and a not-found
                    // dialog with listener mode 0 is shown.
                    if (!cloudRestoreModel.isSuccess()) {
                        if (((RestoreV2Activity) requestState2.owner).stopLayout.getVisibility() == View.VISIBLE) {
                            ((RestoreV2Activity) requestState2.owner).stopLayout.setVisibility(View.GONE);
                        }
                        RestoreV2Activity restoreV2Activity2 = (RestoreV2Activity) requestState2.owner;
                        AppUtils.showSimpleDialog(restoreV2Activity2, restoreV2Activity2.getString(R.string.error), ((RestoreV2Activity) requestState2.owner).getString(R.string.backup_not_found), false, new RestoreDialogListener(requestState2, 0));
                    } else if (cloudRestoreModel.getBackupType() == 0) {
                        // Reached only for a successful reply with backup type 0; other types do
                        // nothing. The reply to this request is handled by the new mode 0
                        // callback.
                        ApiClient2.getInstance().cloudRestoreWithListener((RestoreV2Activity) requestState2.owner, ((RestoreV2Activity) requestState2.owner).selectedPath, 1, -1, new RestoreCallback(requestState2, 0), new RestoreCallback(requestState2, 6));
                    }
                    return;
                } catch (Exception e4) {
                    try {
                        e4.printStackTrace();
                        return;
                    } catch (Exception unused4) {
                        return;
                    }
                }
            case 3:
                // Mode 3 starts RestoreRunnable kind 1, and the default branch starts kind 0. Each
                // runs on a new thread and only when data is present.
                cloudRestoreModel = (CloudRestoreModel) obj;
                if (cloudRestoreModel.getData() != null) {
                    new Thread(new tr.com.brataro.android.activity.backup_v2.manager.RestoreRunnable(1, this.state, cloudRestoreModel)).start();
                }
                return;
            case 4:
                cloudRestoreModel = (CloudRestoreModel) obj;
                if (cloudRestoreModel.getData() != null) {
                    // Photo progress is reset to 0 of routeCount before RouteRestoreRunnable gets
                    // the data and the success flag.
                    RestoreV2Activity restoreV2Activity3 = (RestoreV2Activity) this.state.owner;
                    restoreV2Activity3.updatePhotoProgress(0, restoreV2Activity3.routeCount);
                    boolean success = cloudRestoreModel.isSuccess();
                    new Thread(new tr.com.brataro.android.activity.backup_v2.manager.RouteRestoreRunnable(this.state, cloudRestoreModel, success)).start();
                }
                return;
            default:
                // Reached by any mode not listed, including the mode 6 callback created in mode 2.
                RequestState requestState3 = this.state;
                try {
                    CloudRestoreModel cloudRestoreModel2 = (CloudRestoreModel) obj;
                    if (cloudRestoreModel2.getData() != null) {
                        new Thread(new tr.com.brataro.android.activity.backup_v2.manager.RestoreRunnable(0, requestState3, cloudRestoreModel2)).start();
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    try {
                        e5.printStackTrace();
                        return;
                    } catch (Exception unused5) {
                        return;
                    }
                }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError requestError) {
        try {
            // A null error, or one without a network response, skips the status checks.
            NetworkResponse networkResponse = requestError != null ? requestError.networkResponse : null;
            if (networkResponse != null && networkResponse.statusCode == 401) {
                ApiClient2.getInstance().logout((RestoreV2Activity) this.state.owner);
            } else if (networkResponse != null && networkResponse.statusCode == 429) {
                ((RestoreV2Activity) this.state.owner).showErrorMessage(((RestoreV2Activity) this.state.owner).getString(R.string.error_session));
            } else {
                // NoConnectionError shows the connection error and TimeoutError the server error.
                // Any other error, or a null one, shows the connection error when offline and the
                // unknown error when online.
                boolean networkAvailable = AppUtils.isNetworkAvailable((RestoreV2Activity) this.state.owner);
                int messageId = R.string.error_connection;
                int fallbackId = !networkAvailable ? R.string.error_connection : R.string.error_unknown;
                if (requestError != null) {
                    if (!(requestError instanceof NoConnectionError)) {
                        messageId = requestError instanceof TimeoutError ? R.string.error_server : fallbackId;
                    }
                } else {
                    messageId = fallbackId;
                }
                ((RestoreV2Activity) this.state.owner).showErrorMessage(((RestoreV2Activity) this.state.owner).getString(messageId));
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception unused) {
            }
        }
    }
}
