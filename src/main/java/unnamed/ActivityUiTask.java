/*
 * Hands a title, URL and parameter map to a UiTaskRunnable that runs on the owning activity's UI
 * thread. The constructor stores these values and passes 10 and the dialogs object to the
 * superclass. onCreate then posts the runnable before the superclass's own onCreate runs.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Task that posts a {@link UiTaskRunnable} to its activity's UI thread when created.
 */
public final class ActivityUiTask extends ShapeData {
    public final Activity activity;

    public final String title;
    public final String url;
    public final HashMap params;

    public ActivityUiTask(final SavedStateRegistryImpl serviceExt, final RouteStopMapDialogs dialogs, final Activity activity, final String title, final String url, final HashMap params) {
        super(10, dialogs);
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.params = params;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        final Activity context = this.activity;
        final String title = this.title;
        final String url = this.url;
        final HashMap params = this.params;
        // The runnable is posted before super.onCreate runs. runOnUiThread runs it at once, rather
        // than queuing it, when the caller is already on the UI thread. The values 5 and false go
        // to UiTaskRunnable unchanged.
        context.runOnUiThread(new UiTaskRunnable(context, title, url, params, 5, false));
        super.onCreate(savedInstanceState);
    }

}
