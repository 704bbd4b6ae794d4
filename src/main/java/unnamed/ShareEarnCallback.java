/*
 * Handles the server answers of the share-and-earn screen: onActivityResult takes both kinds and
 * hands kind 0 on to handle, which can also be called directly as a GeneralResponseCallback. Each
 * path first removes ApiClient2's loading dialog for the activity, then either shows an error or
 * updates the activity's views and preferences.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import android.view.View;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.ShareEarnActivity;
import tr.com.brataro.android.model.GeneralResponse;
import tr.com.brataro.android.model.ShareCodeClass;

/**
 * The answers of share and earn: kind 1 the user's new share link (share/code/create/), shown and
 * kept in "shareCodeLink"; kind 0 a friend's code entered by the user (share/code/add/), after
 * which the bonus banner goes and "shareCodeAdded" is set.
 */
public final class ShareEarnCallback implements ActivityResultCallback, GeneralResponseCallback {
    public final ShareEarnActivity activity;
    public final int kind;

    public ShareEarnCallback(ShareEarnActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        ShareEarnActivity activity = this.activity;
        // Dismissed before any check, so the loading dialog goes away on failure as well as on
        // success.
        ApiClient2.dismissDialogFor(activity);
        if (this.kind == 1) {
            ShareCodeClass code = (ShareCodeClass) result;
            // A null result, a failed answer or a missing URL all end in an error; the server's
            // message is shown when present, otherwise the generic operation_error text.
            if (code == null || !code.isSuccess() || code.getUrl() == null) {
                AppUtils.showErrorMessage(activity, code != null && code.getMessage() != null ? code.getMessage() : activity.getString(R.string.operation_error));
                return;
            }
            activity.shareLink = code.getUrl();
            PrefsHelper.putString2(activity, "shareCodeLink", code.getUrl());
            // The generate button is hidden and the link box shown in its place, with the same URL
            // that was just stored.
            activity.generateButton.setVisibility(View.GONE);
            activity.linkContainer.setVisibility(View.VISIBLE);
            activity.linkText.setText(code.getUrl());
            return;
        }
        // Kind 0 results are cast to GeneralResponse; any other type would throw
        // ClassCastException here.
        handle((GeneralResponse) result);
    }

    @Override
    public final void handle(GeneralResponse response) {
        ShareEarnActivity activity = this.activity;
        ApiClient2.dismissDialogFor(activity);
        if (response == null || !response.isSuccess()) {
            AppUtils.showErrorMessage(activity, response != null && response.getMessage() != null ? response.getMessage() : activity.getString(R.string.operation_error));
            return;
        }
        // Only reached on success, so a rejected code leaves the flag, the banner and the typed
        // text as they were.
        PrefsHelper.putBoolean(activity, "shareCodeAdded", true);
        activity.bonusBanner.setVisibility(View.GONE);
        activity.codeInput.setText("");
        if (response.getMessage() != null) {
            AppUtils.showToastInfo(activity, response.getMessage());
        }
    }
}
