/*
 * Full-screen requests from the page go through the activity's customView, customViewCallback and
 * fullscreenContainer fields. Showing stores the view and its callback and reveals the container.
 * Hiding undoes those steps and then tells the page the view is gone.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import tr.com.brataro.android.activity.WebViewActivity;

/**
 * Shows a page's full-screen view (a video) in the activity's black overlay and hides it again.
 */
public final class ChromeClientImpl extends WebChromeClient {
    public final WebViewActivity activity;

    public ChromeClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        WebViewActivity activity = this.activity;
        // Only one full-screen view at a time: a second request is refused at once by reporting it
        // hidden, and the current view stays.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.customView = view;
        activity.customViewCallback = callback;
        activity.fullscreenContainer.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.fullscreenContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        WebViewActivity activity = this.activity;
        // Hiding with nothing shown does nothing, so repeated hide calls are harmless.
        if (activity.customView == null) {
            return;
        }
        activity.fullscreenContainer.removeView(activity.customView);
        activity.fullscreenContainer.setVisibility(View.GONE);
        activity.customView = null;
        // The callback is cleared after use, so the page is told only once.
        if (activity.customViewCallback != null) {
            activity.customViewCallback.onCustomViewHidden();
            activity.customViewCallback = null;
        }
    }
}
