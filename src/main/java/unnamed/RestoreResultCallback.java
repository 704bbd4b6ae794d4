/*
 * Result callback shared by the steps of the restore screen; type chooses how each result is
 * handled. Types 0, 4 and any unlisted value take a passphrase from a BackupRestore result. The
 * other types handle cloud-restore responses: they check the backup, read its counts, report
 * completion, or start background CloudRestoreTask threads. Each branch casts the result to the
 * model its step expects, then updates RestoreActivity fields and views. A branch may chain a
 * further call with a new callback of another type, as type 1 does with type 5.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.view.View;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import android.os.Handler;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.backup.CloudRestoreTask;
import tr.com.brataro.android.activity.backup.RestoreActivity;
import tr.com.brataro.android.model.BackupRestore;
import tr.com.brataro.android.model.CloudRestoreModel;
import tr.com.brataro.android.model.GeneralResponse;

public final class RestoreResultCallback implements ActivityResultCallback {
    /**
     * Types 0 to 7 have their own branches; any other value is treated as a passphrase for a cloud
     * restore.
     */
    public final int type;
    public final RestoreActivity activity;

    public RestoreResultCallback(RestoreActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        RestoreActivity activity = this.activity;
        switch (this.type) {
            case 0:
                BackupRestore restore = (BackupRestore) result;
                int i = RestoreActivity.defaultValue;
                // A null result is ignored. The key must not be null, since isEmpty is called on
                // it.
                if (restore != null && !restore.getKey().isEmpty()) {
                    activity.passphrase = restore.getKey();
                    activity.loadBackupFile();
                    return;
                }
                return;
            case 1:
                int i2 = RestoreActivity.defaultValue;
                try {
                    CloudRestoreModel model = (CloudRestoreModel) result;
                    model.toString();
                    // On failure, the routes row is hidden if it is visible, and an alert built
                    // from the error_restoring and file_not_found strings is shown.
                    if (!model.isSuccess()) {
                        if (activity.routesRow.getVisibility() == View.VISIBLE) {
                            activity.routesRow.setVisibility(View.GONE);
                        }
                        AppUtils.showAlert(
                                activity,
                                activity.getString(R.string.error_restoring),
                                activity.getString(R.string.file_not_found),
                                false,
                                new DialogClickHandler2(11, activity));
                        return;
                    }
                    // Only backupType 0 goes on to fetch the backup's counts, and the answer
                    // arrives in type 5; other backup types stop here.
                    if (model.getBackupType() == 0) {
                        ApiClient2.getInstance()
                                .cloudRestore(
                                        activity,
                                        activity.passphrase,
                                        1,
                                        -1,
                                        new RestoreResultCallback(activity, 5));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                int i3 = RestoreActivity.defaultValue;
                GeneralResponse response = (GeneralResponse) result;
                // A null response throws at this call, before anything is logged or posted, and
                // the exception propagates out of this method.
                response.toString();
                try {
                    // A logging failure is only printed, so the completion event below is still
                    // posted.
                    PrefsHelper.logEvent(activity, "restore", "cloud", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posts a restore event with ordinal 100 and the server's success flag through the
                // default EventBus.
                Bundle bundle = new Bundle();
                bundle.putString("action", "restore");
                bundle.putInt("ordinal", 100);
                bundle.putBoolean("success", response.isSuccess());
                DialogUtils.postEvent(bundle, EventBus.getDefault());
                return;
            case 3:
                int i4 = RestoreActivity.defaultValue;
                CloudRestoreModel model2 = (CloudRestoreModel) result;
                // With data, progress is reset to 0 of routeCount before the background task in
                // mode 2 starts. The event with ordinal 4 is posted right after the thread starts,
                // not after it ends.
                if (model2.getData() != null) {
                    activity.updateProgress(0, activity.routeCount);
                    new Thread(new CloudRestoreTask(activity, model2, 2)).start();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("action", "restore");
                    bundle2.putInt("ordinal", 4);
                    bundle2.putBoolean("success", model2.isSuccess());
                    DialogUtils.postEvent(bundle2, EventBus.getDefault());
                    return;
                }
                return;
            case 4:
                BackupRestore restore2 = (BackupRestore) result;
                int i5 = RestoreActivity.defaultValue;
                if (restore2 != null && !restore2.getKey().isEmpty()) {
                    activity.passphrase = restore2.getKey();
                    activity.startRestore();
                    return;
                }
                return;
            case 5:
                int i6 = RestoreActivity.defaultValue;
                try {
                    CloudRestoreModel model3 = (CloudRestoreModel) result;
                    // Without data, nothing on the screen changes.
                    if (model3.getData() == null) {
                        return;
                    }
                    model3.getData().toString();
                    // data must be a list whose first entry is a map of counts and whose second
                    // entry holds backup info. An empty list throws at get(0), and the catch below
                    // handles it, leaving the labels unchanged.
                    ArrayList data = (ArrayList) model3.getData();
                    try {
                        JSONObject counts = new JSONObject((Map) data.get(0));
                        // Each count is copied only when its key is present, so a missing key
                        // keeps the activity's previous value.
                        if (counts.has("routeCount")) {
                            activity.routeCount = counts.getInt("routeCount");
                        }
                        if (counts.has("stopCount")) {
                            activity.addressBookCount = counts.getInt("stopCount");
                        }
                        if (counts.has("routeStopCount")) {
                            activity.routeStopCount = counts.getInt("routeStopCount");
                        }
                        if (counts.has("stopPhotoCount")) {
                            int photoCount = counts.getInt("stopPhotoCount");
                            activity.photoCount = photoCount;
                            CheckBox checkBox = activity.stopPhotosBox;
                            // The photos box is ticked when there is at least one photo; with a
                            // stopPhotoCount of 0 it is disabled instead.
                            if (photoCount > 0) {
                                checkBox.setChecked(true);
                            } else {
                                checkBox.setEnabled(false);
                            }
                        }
                        // Reading the backup date has its own try, so a missing second entry or a
                        // bad date only skips the status text, and the labels below are still set.
                        try {
                            JSONObject info = new JSONObject((Map) data.get(1));
                            if (info.has("last_backup_date")) {
                                // last_backup_date is in seconds and is multiplied by 1000L to get
                                // milliseconds; for example, 86400 becomes 86400000. The result is
                                // converted by AppUtils.toLocalTime and formatted with the
                                // activity's timeFormat.
                                String format =
                                        activity.timeFormat.format(
                                                AppUtils.toLocalTime(
                                                        new Date(
                                                                info.getInt(
                                                                                "last_backup_date")
                                                                        * 1000L)));
                                activity.statusView.setText(format);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Each label is its string resource followed by the count in brackets; for
                        // example, with a routeCount of 3 the routes text ends in " (3)".
                        StringBuilder sb = new StringBuilder();
                        sb.append(activity.getString(R.string.address_book));
                        sb.append(" (");
                        sb.append(activity.addressBookCount);
                        sb.append(")");
                        activity.addressBookBox.setText(sb.toString());
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(activity.getString(R.string.routes));
                        sb2.append(" (");
                        sb2.append(activity.routeCount);
                        sb2.append(")");
                        activity.routesBox.setText(sb2.toString());
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(activity.getString(R.string.stop_photos));
                        sb3.append(" (");
                        sb3.append(activity.photoCount);
                        sb3.append(")");
                        activity.stopPhotosBox.setText(sb3.toString());
                        // Once the labels are set, a RestoreTask of type 3 is posted to run 500 ms
                        // later on a Handler bound to the current thread's looper.
                        new Handler().postDelayed(new RestoreTask(activity, 3), 500L);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                int i8 = RestoreActivity.defaultValue;
                CloudRestoreModel model4 = (CloudRestoreModel) result;
                if (model4.getData() != null) {
                    // Starts the background restore in mode 0 when data is present. Case 7 does
                    // the same with mode 1 but also catches a bad cast.
                    new Thread(new CloudRestoreTask(activity, model4, 0)).start();
                    return;
                }
                return;
            case 7:
                int i9 = RestoreActivity.defaultValue;
                try {
                    CloudRestoreModel model5 = (CloudRestoreModel) result;
                    if (model5.getData() != null) {
                        new Thread(new CloudRestoreTask(activity, model5, 1)).start();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                BackupRestore restore3 = (BackupRestore) result;
                int i10 = RestoreActivity.defaultValue;
                // Same passphrase check as types 0 and 4, written with length() > 0; the restore
                // then continues from the cloud with that key.
                if (restore3 != null && restore3.getKey().length() > 0) {
                    activity.passphrase = restore3.getKey();
                    activity.restoreFromCloud();
                    return;
                }
                return;
        }
    }
}
