package unnamed;

import tr.com.brataro.android.R;
import android.app.Dialog;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.model.IncreaseCredit;

/**
 * The backend's answer to a credit purchase (buy-credit/, CallbackDispatcher kind 23) and the
 * store's answer to its acknowledgement. Only a purchase the backend accepted is acknowledged and
 * credited; a refused one is neither, so the store refunds it.
 */
public final class PurchaseResultCallback implements AcknowledgePurchaseResponseListener, IncreaseCreditCallback {
    public final BuyActivity activity;
    public final Purchase purchase;

    public PurchaseResultCallback(BuyActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public final void handle(IncreaseCredit increaseCredit) {
        BuyActivity activity = this.activity;
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        try {
            Dialog dialog = activity.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        if (increaseCredit == null || !increaseCredit.isSuccess()) {
            activity.purchaseInFlight = false;
            AppUtils.showErrorMessage(activity, increaseCredit != null ? increaseCredit.getMessage() : activity.getString(R.string.purchase_failed));
            return;
        }
        activity.acknowledgePurchase(this.purchase);
        activity.runOnUiThread(new TaskDispatchRunnable(3, activity, increaseCredit, this.purchase));
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        String.valueOf(billingResult.getResponseCode());
    }
}
