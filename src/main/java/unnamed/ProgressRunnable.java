package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;

/**
 * R8-merged progress update, run on the UI thread; the kind says which screen.
 * Kind 0: the backup screen's counts (BackupV2Activity.setCounts) and kind 3: the restore
 * screen's photo progress (RestoreV2Activity.updatePhotoProgress): the bar goes to current of
 * total, with the percentage and "current/total" beside it (as BackupTask kind 4 steps it).
 * Kind 1: the import screen's state (ImportActivity.showProgress): 99 while a file is being
 * checked and sent, 2 when its stops are being saved, 4 when they are saved, any other value idle.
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
                importActivity.progressBar.setVisibility(current == 99 || current == 2 ? View.VISIBLE : View.GONE);
                if (current == 2) {
                    // 2: the answer is taken: the route is saved, then ImportStopsTask saves the
                    // placed stops on a worker thread, a bar step each, and ends with 4.
                    java.util.List stops = ImportActivity.importFile.getData();
                    importActivity.saveImportedRoute();
                    importActivity.progressBar.setMax(stops.size());
                    importActivity.progressBar.setProgress(0);
                    new ImportStopsTask(importActivity, stops, 0).run();
                } else if (current == 4) {
                    // 4: all saved; the search screen walks the stops the server could not place,
                    // or opens on its summary (step 99) when there are none.
                    Intent intent = new Intent(importActivity, ImportSearchActivity.class);
                    intent.putExtra("routeId", importActivity.route != null ? importActivity.route.getRid() : importActivity.routeId);
                    java.util.List invalid = ImportActivity.importFile.getInvalid_stops();
                    if (invalid == null || invalid.isEmpty()) {
                        intent.putExtra("step", 99);
                    }
                    importActivity.startActivity(intent);
                    importActivity.finish();
                }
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
