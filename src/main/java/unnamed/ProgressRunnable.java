package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;

/**
 * R8-merged progress update, run on the UI thread; the kind says which screen.
 * Kind 0: the backup screen's counts (BackupV2Activity.setCounts) and kind 3: the restore
 * screen's photo progress (RestoreV2Activity.updatePhotoProgress): the bar goes to current of
 * total, with the percentage and "current/total" beside it (as BackupTask kind 4 steps it).
 * Kind 1: the import screen's busy state (ImportActivity.showProgress): 99 while a file is being
 * checked and sent, any other value when that ends.
 */
public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final Object activity;
    public final int current;
    public final int total;

    public ProgressRunnable(Object activity, int current, int total, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.current = current;
        this.total = total;
    }

    public ProgressRunnable(ImportActivity activity, int progress, int kind) {
        this(activity, progress, 0, kind);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                ImportActivity importActivity = (ImportActivity) activity;
                importActivity.progressBar.setVisibility(current == 99 ? View.VISIBLE : View.GONE);
                return;
            }
            case 3: {
                RestoreV2Activity restoreActivity = (RestoreV2Activity) activity;
                showCounts(restoreActivity.progressBar, restoreActivity.progressText, restoreActivity.counterText);
                return;
            }
            default: {
                BackupV2Activity backupActivity = (BackupV2Activity) activity;
                showCounts(backupActivity.progressBar, backupActivity.progressText, backupActivity.counterText);
            }
        }
    }

    private void showCounts(ProgressBar bar, TextView percentText, TextView countText) {
        // With no total the bar and both texts are cleared.
        if (total == 0) {
            bar.setMax(0);
            bar.setProgress(0);
            percentText.setText("");
            countText.setText("");
            return;
        }
        bar.setMax(total);
        bar.setProgress(current);
        // For example 3 of 8 shows 37%: the int cast truncates 37.5.
        int percent = (int) ((((double) current) / total) * 100.0d);
        percentText.setText(percent + "%");
        countText.setText(current + "/" + total);
    }
}
