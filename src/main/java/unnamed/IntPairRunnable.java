package unnamed;

import tr.com.brataro.android.activity.backup.RestoreActivity;

/**
 * Kind 2: the old-format restore's progress, current of total, on the progress bar and its text.
 */
public final class IntPairRunnable implements Runnable {
    public final RestoreActivity activity;
    public final int current;
    public final int total;
    public final int kind;

    public IntPairRunnable(RestoreActivity activity, int current, int total, int kind) {
        this.activity = activity;
        this.current = current;
        this.total = total;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.activity.progressBar.setMax(this.total);
        this.activity.progressBar.setProgress(this.current);
        this.activity.statusView.setText(this.current + "/" + this.total);
    }
}
