package unnamed;

import android.view.View;

import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;

/**
 * R8-merged step update of the restore screen, run on the UI thread.
 * Kind 0 (setStepOnUi): step rows were restored; the bar moves on by that many, with the
 * percentage and "done/total" beside it.
 * Kind 1 (showStepOnUi): the screen's state. 1: the start (a local file is read for its counts,
 * the cloud asks for the backup key); 2: the cloud backup is ready and the options are shown;
 * 3: the restore runs; 4: the restore finished.
 */
public final class StepRunnable implements Runnable {
    public final RestoreV2Activity activity;
    public final int step;
    public final int kind;

    public StepRunnable(RestoreV2Activity activity, int step, int kind) {
        this.activity = activity;
        this.step = step;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RestoreV2Activity activity = this.activity;
        if (kind == 0) {
            activity.progressBar.incrementProgressBy(step);
            int max = activity.progressBar.getMax();
            int done = activity.progressBar.getProgress();
            int percent = max > 0 ? (int) ((((double) done) / max) * 100.0d) : 0;
            activity.progressText.setText(percent + "%");
            activity.counterText.setText(done + "/" + max);
            return;
        }
        switch (step) {
            case 1:
                activity.addressBookCheckBox.setChecked(activity.isCloud);
                activity.routesCheckBox.setChecked(false);
                activity.stopsCheckBox.setChecked(false);
                activity.photosCheckBox.setChecked(false);
                activity.stopPhotosCheckBox.setChecked(false);
                activity.progressLayout.setVisibility(View.GONE);
                activity.startButton.setEnabled(false);
                activity.startButton.setVisibility(View.VISIBLE);
                activity.mLoadingProgressBar.setVisibility(View.VISIBLE);
                activity.loadBackupFile();
                return;
            case 2:
                activity.mLoadingProgressBar.setVisibility(View.GONE);
                activity.progressLayout.setVisibility(View.GONE);
                activity.addressLayout.setVisibility(View.VISIBLE);
                activity.routeLayout.setVisibility(View.VISIBLE);
                activity.stopLayout.setVisibility(View.VISIBLE);
                activity.photoLayout.setVisibility(View.VISIBLE);
                activity.stopPhotoLayout.setVisibility(View.VISIBLE);
                activity.startButton.setVisibility(View.VISIBLE);
                activity.startButton.setEnabled(true);
                return;
            case 3:
                activity.restoreRunning = true;
                activity.startButton.setEnabled(false);
                activity.startButton.setVisibility(View.GONE);
                activity.progressLayout.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.progressBar.setProgress(0);
                return;
            default:
                activity.mLoadingProgressBar.setVisibility(View.GONE);
                activity.progressBar.setProgress(activity.progressBar.getMax());
                activity.progressText.setText("100%");
        }
    }
}
