package unnamed;

import java.util.TimerTask;

import tr.com.brataro.android.activity.ChooserActivity;

/**
 * The chooser's search field debounce (SwitchingTextWatcher mode 1): when the timer fires, the
 * list is filtered again on the UI thread.
 */
public final class ChooserFilterTask extends TimerTask {
    public final SwitchingTextWatcher watcher;

    public ChooserFilterTask(SwitchingTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        ChooserActivity activity = (ChooserActivity) this.watcher.target;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChooserActivity.applyFilter(activity);
            }
        });
    }
}
