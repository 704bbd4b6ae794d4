/*
 * Serves as whichever callback a caller needs: accessibility command, activity result, route-info
 * listener or redirect listener. Each method casts target to the type it expects, so an instance
 * must only be used in the role it was built for. onUrlReceived drives the capture of a shared
 * location link. Links not judged map links are submitted at once. Map links that have not
 * redirected yet schedule a delayed runnable while the attempt is below 3. Otherwise it parses
 * coordinates from the URL, or loads it in a WebView whose bridge, client and 15-second timeout
 * runnable share the same flags and handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.IntroActivity;
import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.model.BackupRestore;
import tr.com.brataro.android.model.RouteEndpoint;

/**
 * The int is a kind for the activity results (1 the backup key of BackupV2Activity, 26 the start
 * or end picked for IntroActivity); kinds 5, 18 and 24 only carry their target. For the redirect
 * callback of CaptureIntentActivity it is the attempt number, for the side sheet the state to set.
 */
public final class IndexedCallback implements AccessibilityViewCommand, ActivityResultCallback<Object> {
    public final int index;
    public final Object target;

    public IndexedCallback(int index, Object target) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Sets the side sheet to the state held in index and always reports the command as
        // handled.
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        sideSheetBehavior.setState(this.index);
        return true;
    }

    /**
     * Forwards the eight values, with index first, to applyStopEdits on the activity wrapped by
     * the ActivityHolder, then refreshes the stop list so the edits show.
     */
    public final void onRouteInfo(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, String firstText, String secondText, int firstValue, int secondValue) {
        RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) ((ActivityHolder) this.target).target;
        routeStopMapActivity.applyStopEdits(this.index, firstFlag, secondFlag, thirdFlag, fourthFlag, firstText, secondText, firstValue, secondValue);
        routeStopMapActivity.refreshStopList();
    }

    @Override
    public final void onActivityResult(Object result) {
        // Any other kind, 5, 18 and 24 among them, is ignored here.
        switch (this.index) {
            case 1: {
                // The backup key arrived: it becomes the backup's path and the backup goes on.
                BackupV2Activity activity = (BackupV2Activity) this.target;
                BackupRestore backupRestore = (BackupRestore) result;
                // A null result, a null key or an empty key leaves the activity untouched, and no
                // backup starts.
                if (backupRestore != null && backupRestore.getKey() != null && !backupRestore.getKey().isEmpty()) {
                    activity.selectedPath = backupRestore.getKey();
                    activity.startBackup();
                }
                return;
            }
            case 26: {
                // RouteStartEndActivity answers with the picked point's tag and which end it is;
                // the intro keeps it as the default for new routes.
                IntroActivity activity = (IntroActivity) this.target;
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                // -1 is Activity.RESULT_OK, so cancelled results and results without data are
                // dropped.
                if (activityResult.getResultCode() != -1 || data == null) {
                    return;
                }
                String tag = data.getStringExtra("routeStartEnd");
                if (tag == null) {
                    return;
                }
                // A missing isStart extra counts as the start.
                if (data.getBooleanExtra("isStart", true)) {
                    activity.startLocation = tag;
                    PrefsHelper.putString2(activity, "routeStartLoc", tag);
                    // Each end is both saved to preferences and shown; fromTag gets myLocation as
                    // its second argument for the start and auto for the end.
                    activity.textViewStartLocation.setText(RouteEndpoint.fromTag(tag, RouteEndpoint.myLocation()).getDisplayName(activity));
                } else {
                    activity.endLocation = tag;
                    PrefsHelper.putString2(activity, "routeEndLoc", tag);
                    activity.textViewEndLocation.setText(RouteEndpoint.fromTag(tag, RouteEndpoint.auto()).getDisplayName(activity));
                }
                return;
            }
            default:
                return;
        }
    }

    public final void onUrlReceived(String redirectUrl) {
        CaptureIntentActivity activity = (CaptureIntentActivity) this.target;
        int attempt = this.index;
        // The redirect is stored first because every check below reads it from the activity.
        activity.redirectUrl = redirectUrl;
        activity.elapsedSinceStart();
        if (!activity.redirectUrl.isEmpty()) {
            CaptureIntentActivity.truncate(200, activity.redirectUrl);
        }
        boolean isMapsLink = activity.url.contains("") || activity.url.contains("") || activity.url.contains("google.com/maps") || activity.redirectUrl.contains("google.com/maps");
        // A redirect that is empty, or equal to url, never counts as redirected.
        boolean redirected = !activity.redirectUrl.isEmpty() && !activity.redirectUrl.equals(activity.url) && (!activity.url.contains("") || activity.redirectUrl.contains("google.com/maps"));
        activity.elapsedSinceStart();
        // The delay is (attempt+1)*3 seconds, so attempts 0, 1 and 2 wait 3, 6 and 9 seconds; from
        // attempt 3 on, the code falls through and uses the URLs it has.
        if (isMapsLink && !redirected && attempt < 3) {
            activity.elapsedSinceStart();
            // Retry later with a growing delay while the redirect has not resolved yet
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2(attempt, activity, 5), (attempt + 1) * 3 * 1000L);
            return;
        }
        // Links not judged map links skip all parsing and are submitted as they are.
        if (!isMapsLink) {
            activity.elapsedSinceStart();
            activity.submitCaptureLocation();
            return;
        }
        // The redirect is used when it holds a map URL; otherwise the original url is used.
        String mapUrl = activity.redirectUrl.contains("google.com/maps") ? activity.redirectUrl : activity.url;
        if (activity.parseCoordinates(mapUrl)) {
            // A stop name that is already set is kept; only an empty one is filled from the URL.
            if (activity.stopName.isEmpty()) {
                activity.stopName = CaptureIntentActivity.extractPlaceName(mapUrl);
            }
            activity.elapsedSinceStart();
            activity.showLocation();
            return;
        }
        activity.elapsedSinceStart();
        // Forces entry=ttu. Any other entry parameter is stripped, then ? or & is chosen by
        // whether a query remains; e.g. .../place?entry=abc becomes .../place, then
        // .../place?entry=ttu, and .../p?a=1&entry=x becomes .../p?a=1&entry=ttu.
        if (!mapUrl.contains("entry=ttu")) {
            String stripped = mapUrl.replaceAll("[?&]entry=[^&]*", "");
            mapUrl = BuilderStrings.appendAll(DialogUtils.newBuilder(stripped), stripped.contains("?") ? "&" : "?", "entry=ttu");
        }
        activity.elapsedSinceStart();
        CaptureIntentActivity.truncate(100, mapUrl);
        LinearLayout container = activity.findViewById(R.id.webview_container);
        activity.formScroll.setVisibility(View.GONE);
        container.removeAllViews();
        WebView webView;
        // If the WebView cannot be created, the error is reported, the form is shown again and the
        // location is submitted without page parsing.
        try {
            webView = new WebView(activity);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            activity.formScroll.setVisibility(View.VISIBLE);
            activity.submitCaptureLocation();
            return;
        }
        activity.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36");
        container.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
        webView.setTag("");
        activity.formScroll.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        // One-element arrays let the bridge, the client and the timeout runnable read and flip the
        // same flags.
        boolean[] finished = {false};
        boolean[] pageLoaded = {false};
        activity.destroyed = false;
        Handler handler = new Handler(Looper.getMainLooper());
        // The same main-thread handler runs the timeout and is passed, together with the timeout
        // runnable, to the bridge and the client.
        activity.handler = handler;
        DispatchRunnable5 timeoutRunnable = new DispatchRunnable5(activity, finished, webView, container, 4);
        // The timeout runs 15 seconds after the load starts unless it is removed from the handler
        // first.
        handler.postDelayed(timeoutRunnable, 15000L);
        // The bridge is added before loadUrl because a JavaScript interface only appears in pages
        // loaded after it is added; JavaScript was enabled above for the same reason.
        webView.addJavascriptInterface(new CoordsBridge(activity, finished, handler, timeoutRunnable, webView, container), "");
        webView.setWebViewClient(new CaptureWebViewClient(activity, finished, handler, timeoutRunnable, webView, container, pageLoaded));
        webView.loadUrl(mapUrl);
    }
}
