/*
 * Handles clicks for ShareEarnActivity, with action choosing the behavior. Action 0 opens a
 * WebViewActivity on a localized page, and 1 asks ApiClient2 for a new share code. Action 2
 * submits a user-entered URL to the server, and 3 copies the current link text to the clipboard.
 * Any other value shares that text through an app chooser. Responses for 1 and 2 go to a
 * ShareEarnCallback in modes 1 and 0.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;

import org.json.JSONObject;

import tr.com.brataro.android.activity.ShareEarnActivity;
import tr.com.brataro.android.activity.WebViewActivity;
import tr.com.brataro.android.model.GeneralResponse;

public final class ShareEarnClickListener implements View.OnClickListener {

    public final ShareEarnActivity shareActivity;
    /**
     * Set once in the constructor. Values 0 to 3 pick a case, and anything else falls through to
     * the share branch.
     */
    public final int action;

    public ShareEarnClickListener(ShareEarnActivity shareEarnActivity, int i) {
        this.action = i;
        this.shareActivity = shareEarnActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ShareEarnActivity activity = this.shareActivity;
        switch (i) {
            case 0: {
                int screenState = ShareEarnActivity.initialMode;
                // The page path ends with the device locale's language code, so a Turkish locale
                // gives a path ending in tr followed by a slash.
                String url = "https://www.app.example/mobile/share-and-earn/" + activity.getResources().getConfiguration().locale.getLanguage() + "/";
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", activity.getString(R.string.share_and_earn));
                activity.startActivity(intent);
                return;
            }
            case 1: {
                int screenState = ShareEarnActivity.initialMode;
                ApiClient2.getInstance().createShareCode(activity, new ShareEarnCallback(activity, 1));
                return;
            }
            case 2:
                // The input is trimmed before the URL check and read again for the request, so
                // surrounding spaces never reach the server. An invalid URL only shows the
                // share_failed toast.
                if (URLUtil.isValidUrl(activity.codeInput.getText().toString().trim())) {
                    ApiClient2 manager = ApiClient2.getInstance();
                    String url = activity.codeInput.getText().toString().trim();
                    ShareEarnCallback callback = new ShareEarnCallback(activity, 0);
                    manager.showProgress(activity);
                    JSONObject body = new JSONObject();
                    try {
                        body.put("url", url);
                        // The body carries the URL under url and is sent with the activity's auth
                        // headers. The parsed GeneralResponse goes through CallbackDispatcher(8)
                        // to the mode 0 callback, and failures go to the client's errorListener.
                        manager.enqueue(new JsonRequest(1, AppConstants.baseUrl + "share/code/add/", GeneralResponse.class, body, ApiClient2.getAuthHeaders(activity), new CallbackDispatcher(8, callback), manager.errorListener));
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    AppUtils.showErrorToast(activity, R.string.share_failed);
                }
                return;
            // Copies linkText as plain text labeled text, then confirms with the code_copied
            // message.
            case 3: {
                int screenState = ShareEarnActivity.initialMode;
                ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text", activity.linkText.getText()));
                AppUtils.showWarningFromRes(activity, R.string.code_copied);
                return;
            }
            default: {
                String shareText = activity.linkText.getText().toString();
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.share_subject));
                shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.choose_app_to_share)));
                return;
            }
        }
    }
}
