package unnamed;

import android.app.Dialog;
import android.os.CountDownTimer;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.BuyActivity;

/**
 * Waits 30 seconds for the backend to confirm a purchase. When no answer came by then the
 * progress dialog closes and the user is told the purchase is checked again on the next visit.
 */
public final class RetryCountdownTimer extends CountDownTimer {
    public final BuyActivity activity;

    public RetryCountdownTimer(BuyActivity activity) {
        super(30000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        BuyActivity activity = this.activity;
        if (!activity.purchaseInFlight) {
            return;
        }
        activity.purchaseInFlight = false;
        try {
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        AppUtils.showErrorToast(activity, R.string.msg_error);
    }
}
