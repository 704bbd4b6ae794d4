/*
 * One click listener type serves several buttons of a BackupRestoreActivity, and the action id
 * fixed at construction picks what a click does. Ids 0 and 1 close the activity. Id 2 opens the
 * reminder dialog, id 3 the payment dialog, ids 4 and 5 start cloud backup and cloud restore, id 6
 * opens local backup, and every other id opens local restore. The cloud actions show the payment
 * dialog unless AppConstants.isDebugBuild is set after loadSettings. When it is set, they show a
 * stored warning message or ask the API for the cloud process limit.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.backup.BackupRestoreActivity;
import tr.com.brataro.android.activity.backup.RestoreActivity;
import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;

public final class BackupButtonListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values outside 0 to 6 fall through to local restore.
     */
    public final int actionId;
    public final BackupRestoreActivity activity;

    public BackupButtonListener(BackupRestoreActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    public final void onClick(View view) {
        int i = this.actionId;
        BackupRestoreActivity backupRestoreActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = BackupRestoreActivity.DEFAULT_MODE;
                backupRestoreActivity.finish();
                return;
            case 1:
                int i3 = BackupRestoreActivity.DEFAULT_MODE;
                backupRestoreActivity.finish();
                return;
            case 2:
                int i4 = BackupRestoreActivity.DEFAULT_MODE;
                // The stored reminder is empty, "-1", or text whose second '|'-separated field is
                // an integer.
                String string = PrefsHelper.getString2(backupRestoreActivity, "lastCloudReminder", "");
                // The 30 is used when nothing is stored. For example, "x|45" gives 45, "" gives
                // 30, and "-1" passes -1 to the dialog.
                int i5 = 30;
                if (!string.isEmpty() && !string.equals("-1")) {
                    i5 = Integer.parseInt(string.split("\\|")[1]);
                }
                AppUtils.showSortDialog(backupRestoreActivity, string.equals("-1") ? -1 : i5, true);
                return;
            case 3:
                int i6 = BackupRestoreActivity.DEFAULT_MODE;
                AppUtils.showPaymentDialog(backupRestoreActivity, backupRestoreActivity.getIntent().getExtras(), "BackupRestoreActivity", true);
                return;
            case 4:
                int i7 = BackupRestoreActivity.DEFAULT_MODE;
                AppUtils.loadSettings(backupRestoreActivity);
                // The payment dialog is shown whenever the flag is false. The cloud path below
                // runs only when it is true.
                if (!AppConstants.isDebugBuild) {
                    AppUtils.showPaymentDialog(backupRestoreActivity, backupRestoreActivity.getIntent().getExtras(), "BackupRestoreActivity", true);
                    return;
                }
                // An empty result means no current message, so the limit request goes ahead.
                String readFreshValue = backupRestoreActivity.readFreshValue("cloud_backup_message", "cloud_backup_message_until_ms");
                if (!readFreshValue.isEmpty()) {
                    AppUtils.showSimpleDialog(backupRestoreActivity, backupRestoreActivity.getString(R.string.warning), readFreshValue, false, new BackupDialogAction(0));
                    return;
                } else {
                    // Request type 1 and callback variant 0 mark a backup. The restore case uses 2
                    // and 1.
                    ApiClient2.getInstance().fetchCloudProcessLimit(backupRestoreActivity, 1, new CloudLimitCallback(backupRestoreActivity, 0));
                    return;
                }
            case 5:
                int i8 = BackupRestoreActivity.DEFAULT_MODE;
                AppUtils.loadSettings(backupRestoreActivity);
                if (!AppConstants.isDebugBuild) {
                    AppUtils.showPaymentDialog(backupRestoreActivity, backupRestoreActivity.getIntent().getExtras(), "BackupRestoreActivity", true);
                    return;
                }
                String readFreshValue2 = backupRestoreActivity.readFreshValue("cloud_restore_message", "cloud_restore_message_until_ms");
                if (!readFreshValue2.isEmpty()) {
                    // The dialog action variant is 5 here and 0 for backup.
                    AppUtils.showSimpleDialog(backupRestoreActivity, backupRestoreActivity.getString(R.string.warning), readFreshValue2, false, new BackupDialogAction(5));
                    return;
                } else {
                    ApiClient2.getInstance().fetchCloudProcessLimit(backupRestoreActivity, 2, new CloudLimitCallback(backupRestoreActivity, 1));
                    return;
                }
            case 6:
                int i9 = BackupRestoreActivity.DEFAULT_MODE;
                Intent intent = new Intent(backupRestoreActivity, BackupV2Activity.class);
                // isCloud false sends the V2 screen into local mode. The default branch does the
                // same for restore.
                intent.putExtra("isCloud", false);
                backupRestoreActivity.startActivity(intent);
                return;
            default:
                int i10 = BackupRestoreActivity.DEFAULT_MODE;
                Intent intent2 = new Intent(backupRestoreActivity, RestoreActivity.class);
                intent2.putExtra("isCloud", false);
                backupRestoreActivity.startActivity(intent2);
                return;
        }
    }
}
