package unnamed;

import android.graphics.Color;
import android.view.View;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.SubAndCreditsActivity;
import tr.com.brataro.android.activity.SubscriptionActivity;

/**
 * R8-merged UI steps run on a screen's thread; the kind and the screen pick the step.
 * MapActivity: 0 marker labels were just switched on (the label button shows it and the markers
 * are clustered again), 1 the label button shows the stored state when the listeners are set up.
 * SubAndCreditsActivity: 0 a second after a rewarded ad was closed with its reward, the credit
 * balance is shown again and the ad button comes back.
 * SubscriptionActivity: 0 the store is connected, 4 a purchase is being verified (progress
 * dialog), 5 five seconds later the progress dialog goes, 6 the store connection is tried again,
 * 7 the purchases could not be read, 8 the store is not reachable.
 */
public final class ActivityRunnable implements Runnable {
    public final Object activity;
    public final int kind;

    public ActivityRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Object target = this.activity;
        try {
            if (target instanceof MapActivity) {
                runMap((MapActivity) target);
            } else if (target instanceof SubAndCreditsActivity) {
                SubAndCreditsActivity activity = (SubAndCreditsActivity) target;
                activity.rewardEarned = false;
                activity.interstitialAd = null;
                activity.creditAmount.setText(String.valueOf(PrefsHelper.getInt(activity, "credit_amount")));
                activity.subscribeButton.setVisibility(View.VISIBLE);
                activity.loadingBar.setVisibility(View.GONE);
            } else {
                runSubscription((SubscriptionActivity) target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void runMap(MapActivity activity) {
        // AppConstants.isPremium holds "labels on markers" on this screen (MapActivityClickListener 8).
        boolean labelsOn = this.kind == 0 || AppConstants.isPremium;
        activity.listButton.setBackgroundResource(R.drawable.round_button);
        if (labelsOn) {
            activity.listButton.setColorFilter(Color.parseColor(AppConstants.accentColor));
        } else {
            activity.listButton.clearColorFilter();
        }
        if (this.kind == 0) {
            activity.updateTitle();
        }
    }

    private void runSubscription(SubscriptionActivity activity) {
        switch (this.kind) {
            case 0:
                activity.connectionProgress.setVisibility(View.GONE);
                activity.retryButton.setVisibility(View.GONE);
                activity.contentContainer.setVisibility(View.VISIBLE);
                return;
            case 4:
                if (!activity.isFinishing() && !activity.progressDialog.isShowing()) {
                    activity.progressDialog.show();
                }
                return;
            case 5:
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                return;
            case 6:
                activity.billingClient.startConnection(activity);
                return;
            case 7:
                activity.isConnecting = false;
                activity.connectionProgress.setVisibility(View.GONE);
                activity.emptyPanel.setVisibility(View.GONE);
                activity.retryButton.setVisibility(View.VISIBLE);
                return;
            default:
                activity.connectionProgress.setVisibility(View.GONE);
                activity.loadingPanel.setVisibility(View.GONE);
                activity.retryButton.setVisibility(View.VISIBLE);
                return;
        }
    }
}
