package unnamed;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;

/**
 * The backup screen's clicks. Kind 0, the start button: starts the backup unless one is running
 * and at least one part is checked. Kind 1, the link: opens the restore screen of the same mode
 * (cloud or local) instead.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final BackupV2Activity activity;
    public final int kind;

    public ViewClickListener(BackupV2Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        BackupV2Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                if (activity.backupRunning) {
                    return;
                }
                if (!activity.routesCheckBox.isChecked() && !activity.notesCheckBox.isChecked() && !activity.addressBookCheckBox.isChecked() && !activity.photosCheckBox.isChecked()) {
                    AppUtils.showToast(activity, tr.com.brataro.android.R.string.toast_select_one_option);
                    return;
                }
                activity.startBackup();
                return;
            default:
                Intent intent = new Intent(activity, RestoreV2Activity.class);
                intent.putExtra("isCloud", activity.isCloud);
                activity.startActivity(intent);
                activity.finish();
        }
    }
}
