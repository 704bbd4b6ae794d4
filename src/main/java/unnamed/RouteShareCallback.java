/*
 * Handles the two server answers of the share-link flow, one per method overload. The price answer
 * opens a confirmation dialog whose OK button starts link creation on the activity. The creation
 * answer stores the new credit balance and switches the screen to the link details. Both first
 * dismiss the activity's progress dialog and fall back to a stock error text when the answer is
 * null.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.RouteShareCreateLinkActivity;
import tr.com.brataro.android.model.RouteShareCalculateCredits;
import tr.com.brataro.android.model.RouteShareClass;

/**
 * The answers of the share-link screen's requests: the credit price of sharing the route
 * (CallbackDispatcher kind 10), which the user confirms before the link is created, and the
 * created link (kind 27), which is shown with its copy and send buttons.
 */
public final class RouteShareCallback {
    public final RouteShareCreateLinkActivity activity;
    public final int kind;
    public final boolean sharePhoto;

    public RouteShareCallback(RouteShareCreateLinkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.sharePhoto = false;
    }

    /**
     * Fixes kind at 1 and keeps the photo choice, while the other constructor takes any kind and
     * leaves sharePhoto false.
     */
    public RouteShareCallback(RouteShareCreateLinkActivity activity, boolean sharePhoto) {
        this.activity = activity;
        this.kind = 1;
        this.sharePhoto = sharePhoto;
    }

    public final void handle(RouteShareCalculateCredits response) {
        RouteShareCreateLinkActivity activity = this.activity;
        ApiClient2.dismissDialogFor(activity);
        if (response == null || !response.isSuccess()) {
            AppUtils.showErrorMessage(activity, response != null ? response.getMessage() : activity.getString(R.string.route_share_error));
            return;
        }
        // Nothing is charged at this point: only the OK button calls createShareLink, and cancel
        // just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.share_route))
                .setMessage(activity.getString(R.string.credit_dialog_body, response.getRequired_credits()))
                .setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> {
                    dialog.dismiss();
                    activity.createShareLink();
                })
                .setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .show();
    }

    public final void handle(RouteShareClass response) {
        RouteShareCreateLinkActivity activity = this.activity;
        ApiClient2.dismissDialogFor(activity);
        if (response == null || !response.isSuccess()) {
            AppUtils.showErrorMessage(activity, response != null ? response.getMessage() : activity.getString(R.string.route_share_error));
            return;
        }
        // The balance returned with the link replaces the stored credit_amount value.
        PrefsHelper.putInt(response.getCredit(), activity, "credit_amount");
        activity.shareSlug = response.getUrl();
        activity.statusText.setText(response.getUrl());
        activity.optionsRow.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.detailsLayout.setVisibility(View.VISIBLE);
    }
}
