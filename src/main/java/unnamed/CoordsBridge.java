/*
 * Receives coordinate strings from JavaScript running in a WebView and forwards each one to a
 * ViewUpdateTask on the main thread. The task gets the coordinates together with the shared flags
 * array, handler, sink runnable, WebView and container that were captured at construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import tr.com.brataro.android.activity.CaptureIntentActivity;

public final class CoordsBridge {
    public final CaptureIntentActivity activity;
    public final boolean[] flags;
    public final Handler handler;
    public final Runnable coordsSink;
    public final WebView webView;
    public final LinearLayout container;

    public CoordsBridge(CaptureIntentActivity activity, boolean[] flags, Handler handler, Runnable coordsSink, WebView webView, LinearLayout container) {
        this.activity = activity;
        this.flags = flags;
        this.handler = handler;
        this.coordsSink = coordsSink;
        this.webView = webView;
        this.container = container;
    }

    /**
     * JavaScript interface calls arrive on a WebView background thread, not the UI thread, so all
     * view work is posted to the main looper instead of being done here.
     */
    @JavascriptInterface
    public void onCoords(final String coords) {
        new Handler(Looper.getMainLooper()).post(new ViewUpdateTask(this, flags, coords, handler, coordsSink, webView, container, 0));
    }
}
