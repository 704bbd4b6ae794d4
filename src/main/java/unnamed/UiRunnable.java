package unnamed;

import android.view.View;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;

/**
 * R8-merged action of the restore screen (RestoreV2Activity); the kind says which. All but kind 1
 * run on the UI thread.
 * 0, 10, 11: copying the picked backup file into the cache failed (an error, no stream, fewer
 * bytes than the file has); 12: the copy is complete and its header is read.
 * 1: the local restore itself, on its own thread: the file is restored and the route stop
 * counts recomputed; the end goes to the UI thread.
 * 4: there is no backup file; 5: the header was read, so the counts and the options are shown;
 * 6: the file belongs to another user; 7: the file could not be read (or is empty).
 * 8: three seconds after a finished restore the screen closes.
 * 9: a restore step went by: the step counter is shown.
 */
public final class UiRunnable implements Runnable {
    public final RestoreV2Activity activity;
    public final int kind;

    public UiRunnable(RestoreV2Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RestoreV2Activity activity = this.activity;
        switch (kind) {
            case 0:
            case 10:
            case 11:
                showFileProblem(activity.getString(R.string.message_invalid_file_format));
                return;
            case 1:
                try {
                    activity.mBackupReader.restore(activity.backupFile);
                    activity.database.getRouteDao().updateAllRouteStopCounts();
                    activity.runOnUiThread(new UiRunnable(activity, 2));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                    activity.showErrorMessage(e.getMessage() != null ? e.getMessage() : activity.getString(R.string.someErrorOccured));
                }
                return;
            case 2:
                // The local restore ended: the same end as the cloud's (ordinal 100).
                activity.restoreRunning = false;
                activity.showStepOnUi(4);
                try {
                    PrefsHelper.appendBackupHistory(activity, "restore", "local", activity.backupFile != null ? activity.backupFile.getName() : "");
                } catch (Exception ignored) {
                }
                activity.progressBar.postDelayed(new UiRunnable(activity, 8), 3000L);
                return;
            case 4:
                showFileProblem(activity.getString(R.string.message_invalid_file_format));
                return;
            case 5:
                activity.mLoadingProgressBar.setVisibility(View.GONE);
                activity.addressLayout.setVisibility(activity.addressBookCount > 0 || activity.isCloud ? View.VISIBLE : View.GONE);
                activity.routeLayout.setVisibility(activity.routeCount > 0 ? View.VISIBLE : View.GONE);
                activity.stopLayout.setVisibility(activity.routeStopCount > 0 ? View.VISIBLE : View.GONE);
                activity.photoLayout.setVisibility(activity.photoCount > 0 ? View.VISIBLE : View.GONE);
                activity.stopPhotoLayout.setVisibility(activity.routeStopPhotoCount > 0 ? View.VISIBLE : View.GONE);
                activity.startButton.setVisibility(View.VISIBLE);
                activity.startButton.setEnabled(true);
                activity.mInfoTextView.setText(activity.addressBookCheckBox.getText() + "\n" + activity.routesCheckBox.getText()
                        + "\n" + activity.photosCheckBox.getText() + "\n" + activity.stopPhotosCheckBox.getText());
                return;
            case 6:
                showFileProblem("You can only open backup files of the current user.");
                return;
            case 7:
                showFileProblem("The backup file is empty or could not be read.");
                return;
            case 8:
                activity.finish();
                return;
            case 9:
                activity.mInfoTextView.setText(activity.getString(R.string.restore) + " " + activity.tickCounter);
                return;
            default:
                // The copy is complete: read its header for the counts.
                activity.loadBackupFile();
        }
    }

    private void showFileProblem(String message) {
        activity.mLoadingProgressBar.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        activity.startButton.setVisibility(View.VISIBLE);
        activity.startButton.setEnabled(false);
        activity.mInfoTextView.setText(message);
    }
}
