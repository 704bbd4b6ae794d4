/*
 * Shows a single web page in a WebView. onCreate reads the url and title extras and adds a hidden,
 * black, window-sized container on top of the decor view. It also enables JavaScript, DOM storage
 * and cookies, turns off caching, and loads the page. Pause and resume are passed on to the
 * WebView, and onDestroy detaches it and tears it down.
 */
package tr.com.brataro.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import tr.com.brataro.android.R;

import unnamed.ChromeClientImpl;
import unnamed.DownloadHandler;
import unnamed.EdgeToEdgeActivity;
import unnamed.WebViewClientImpl;

public class WebViewActivity extends EdgeToEdgeActivity {

    public static final int initialMode = 0;
    public View customView;
    public WebView webView;
    public String pageUrl;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FrameLayout fullscreenContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.webview);

        // Added over the whole decor view, so making it visible covers the page; it starts GONE.
        fullscreenContainer = new FrameLayout(this);
        fullscreenContainer.setBackgroundColor(Color.BLACK);
        ((ViewGroup) getWindow().getDecorView()).addView(fullscreenContainer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreenContainer.setVisibility(View.GONE);

        if (getIntent().getExtras() != null) {
            // Without extras, pageUrl stays null and the title keeps its default.
            pageUrl = getIntent().getStringExtra("url");
            setTitle(getIntent().getStringExtra("title"));
        }

        webView.setWebViewClient(new WebViewClientImpl(0, this));

        WebSettings settings = webView.getSettings();

        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // LOAD_NO_CACHE fetches every resource from the network, and compatibility mode lets an
        // https page load some http content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView only.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.setWebChromeClient(new ChromeClientImpl(this));

        webView.setDownloadListener(new DownloadHandler());

        webView.loadUrl(pageUrl);
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            WebView wv = webView;
            // Clearing the field first makes later onPause and onResume calls skip this WebView.
            webView = null;

            wv.setWebViewClient(null);
            wv.setWebChromeClient(null);

            wv.stopLoading();

            ViewGroup parent = (ViewGroup) wv.getParent();
            if (parent != null) {
                parent.removeView(wv);
            }

            wv.clearHistory();

            Handler handler = new Handler(Looper.getMainLooper());
            // destroy is posted to the main looper, so it runs after the current call has
            // returned, with the view already removed and loading stopped.
            handler.post(wv::destroy);
        }

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up button in the action bar closes the activity.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        WebView wv = webView;
        if (wv != null) {
            wv.onPause();
            wv.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        WebView wv = webView;
        if (wv != null) {
            wv.onResume();
            wv.resumeTimers();
        }
    }
}
