package unnamed;

import android.view.View;

import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.activity.support.SupportRequestActivity;

/**
 * Click listener of two screens; kind and screen pick the action.
 * SubscriptionActivity: 0 the retry button connects to the store again (or reads the purchases
 * again when it is connected), 1 the help line opens the support form.
 * SupportRequestActivity: 0 the notification bar's button asks for the notification permission.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ActivityClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.activity instanceof SupportRequestActivity) {
                ((SupportRequestActivity) this.activity).requestNotificationPermission();
                return;
            }
            SubscriptionActivity activity = (SubscriptionActivity) this.activity;
            if (this.kind == 1) {
                activity.openFeedback(view);
                return;
            }
            SubscriptionActivity.retryDelay = 2000L;
            activity.retryButton.setVisibility(View.GONE);
            activity.connectionProgress.setVisibility(View.VISIBLE);
            if (activity.billingClient.isReady()) {
                activity.isConnecting = false;
                activity.queryActiveSubscriptions();
            } else {
                activity.billingClient.startConnection(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
