package unnamed;

import android.view.View;
import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import tr.com.brataro.android.activity.CaptureIntentActivity;

/**
 * The web view client of the capture screen (IndexedCallback): a shared map link that carried no
 * coordinates is opened in a hidden web view, and every address the page moves to is read with
 * CaptureIntentActivity.parseCoordinates. The first one that holds coordinates ends the capture
 * as CoordsBridge does: the timeout is taken off, the web view goes and the location is shown.
 * Until then the timeout (DispatchRunnable5 kind 4) stays posted.
 */
public final class CaptureWebViewClient extends WebViewClient {
    public final CaptureIntentActivity activity;
    public final boolean[] finished;
    public final Handler handler;
    public final Runnable timeoutRunnable;
    public final WebView webView;
    public final LinearLayout container;
    public final boolean[] pageLoaded;

    public CaptureWebViewClient(CaptureIntentActivity activity, boolean[] finished, Handler handler, Runnable timeoutRunnable, WebView webView, LinearLayout container, boolean[] pageLoaded) {
        this.activity = activity;
        this.finished = finished;
        this.handler = handler;
        this.timeoutRunnable = timeoutRunnable;
        this.webView = webView;
        this.container = container;
        this.pageLoaded = pageLoaded;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        checkUrl(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.pageLoaded[0] = true;
        checkUrl(url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        checkUrl(url);
    }

    public final void checkUrl(String url) {
        CaptureIntentActivity activity = this.activity;
        if (this.finished[0] || activity.destroyed || url == null) {
            return;
        }
        if (!activity.parseCoordinates(url)) {
            return;
        }
        this.finished[0] = true;
        this.handler.removeCallbacks(this.timeoutRunnable);
        if (activity.stopName.isEmpty()) {
            activity.stopName = CaptureIntentActivity.extractPlaceName(url);
        }
        activity.elapsedSinceStart();
        WebView webView = this.webView;
        webView.stopLoading();
        webView.destroy();
        if (activity.webView == webView) {
            activity.webView = null;
        }
        this.container.removeAllViews();
        this.container.setVisibility(View.GONE);
        activity.formScroll.setVisibility(View.VISIBLE);
        activity.showLocation();
    }
}
