package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import tr.com.brataro.android.activity.SubAndCreditsActivity;

/**
 * Kind 1: the user watched the rewarded ad to its end, so the reward is due when it closes.
 * Kind 3: back from the credit purchase screen, the subscription and credit views are read again.
 */
public final class CreditsCallback implements OnUserEarnedRewardListener, ActivityResultCallback {
    public final SubAndCreditsActivity activity;
    public final int kind;

    public CreditsCallback(SubAndCreditsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        this.activity.rewardEarned = true;
    }

    @Override
    public void onActivityResult(Object result) {
        SubAndCreditsActivity activity = this.activity;
        activity.updateSubscriptionUi();
        activity.creditAmount.setText(String.valueOf(PrefsHelper.getInt(activity, "credit_amount")));
    }
}
