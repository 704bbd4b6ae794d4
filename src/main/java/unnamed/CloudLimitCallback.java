package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.backup.BackupRestoreActivity;
import tr.com.brataro.android.activity.backup.RestoreActivity;
import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.model.GeneralResponse;

/**
 * The backend's answer whether a cloud backup (kind 0) or a cloud restore (kind 1) may run now
 * (cloud-process-limit/). Allowed, the cloud backup or restore screen opens; refused, the
 * backend's message is shown and kept for an hour, in which the buttons show it without asking.
 */
public final class CloudLimitCallback implements ActivityResultCallback {
    public static final long MESSAGE_TTL_MS = 60L * 60L * 1000L;

    public final BackupRestoreActivity activity;
    public final int kind;

    public CloudLimitCallback(BackupRestoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        BackupRestoreActivity activity = this.activity;
        ApiClient2.dismissDialogFor(activity);
        GeneralResponse response = (GeneralResponse) result;
        if (response != null && response.isSuccess()) {
            Intent intent = new Intent(activity, this.kind == 0 ? BackupV2Activity.class : RestoreActivity.class);
            intent.putExtra("isCloud", true);
            activity.startActivity(intent);
            return;
        }
        String message = response != null && response.getMessage() != null ? response.getMessage() : activity.getString(R.string.operation_error);
        String key = this.kind == 0 ? "cloud_backup_message" : "cloud_restore_message";
        PrefsHelper.putString2(activity, key, message);
        PrefsHelper.putLong(activity, key + "_until_ms", System.currentTimeMillis() + MESSAGE_TTL_MS);
        AppUtils.showAlert(activity, activity.getString(R.string.warning), message, false, new BackupDialogAction(this.kind == 0 ? 0 : 5));
    }
}
