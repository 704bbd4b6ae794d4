package unnamed;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.SubscriptionActivity;

/**
 * The credit screen's buttons: 0 retry connects to the store again from the first back-off step,
 * 1 the subscription card opens the subscriptions, 2 the feedback text opens a support request.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final BuyActivity activity;
    public final int kind;

    public ButtonClickListener(BuyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        BuyActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                BuyActivity.retryDelayMs = 2000L;
                activity.retryButton.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.loadBillingState();
                return;
            case 1:
                activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                return;
            default:
                activity.openFeedback(view);
                return;
        }
    }
}
