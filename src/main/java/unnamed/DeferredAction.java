/*
 * Runnable that holds a target and five loosely typed arguments. Its run method casts them to a
 * SettingsActivity, a Context and four views, recomputes all stored search text, and then hands
 * the views to a BackgroundTask2 on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;

import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.database.BL;

public final class DeferredAction implements Runnable {
    public final Object arg1;
    public final Object arg5;
    public final Object arg3;
    public final Object arg2;
    public final Object target;
    public final Object arg4;
    public final int kind;

    /**
     * Nothing is checked here. The arguments are cast only inside run, so a wrong type fails with
     * ClassCastException when the task runs.
     */
    public DeferredAction(Object target, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 was a CameraX-internal session merge; nothing in the app builds it.
            default:
                SettingsActivity activity = (SettingsActivity) this.target;
                Context context = (Context) this.arg1;
                TextView statusText = (TextView) this.arg2;
                TextView detailText = (TextView) this.arg3;
                ProgressBar progressBar = (ProgressBar) this.arg4;
                LinearLayout container = (LinearLayout) this.arg5;
                String[] keys = SettingsActivity.searchIncludeKeys;
                // The recompute runs on whichever thread calls run, and the UI task is posted only
                // after it returns.
                BL.recomputeAllSearchText(context);
                activity.runOnUiThread(new BackgroundTask2(activity, statusText, detailText, progressBar, container, 2));
                break;
        }
    }
}
