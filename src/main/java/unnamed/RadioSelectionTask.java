package unnamed;

import tr.com.brataro.android.activity.ImportActivity;

/**
 * Kind 0: the import screen keeps the option button the user checked (RadioCheckListener3 kind 0
 * posts it on the UI thread once the button is checked).
 */
public final class RadioSelectionTask implements Runnable {
    public final ImportActivity activity;
    public final int checkedId;
    public final int kind;

    public RadioSelectionTask(ImportActivity activity, int checkedId, int kind) {
        this.activity = activity;
        this.checkedId = checkedId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                activity.defaultOption = checkedId;
        }
    }
}
