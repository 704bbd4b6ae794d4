package unnamed;

import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import tr.com.brataro.android.activity.SubAndCreditsActivity;

/**
 * The load of the credits screen's rewarded ad: a loaded ad is kept and shown at once; when none
 * loads the watch button comes back.
 */
public final class RewardedAdLoadListener extends RewardedAdLoadCallback {
    public final SubAndCreditsActivity activity;

    public RewardedAdLoadListener(SubAndCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        this.activity.interstitialAd = ad;
        this.activity.showInterstitialAd();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        SubAndCreditsActivity activity = this.activity;
        activity.interstitialAd = null;
        activity.loadingBar.setVisibility(View.GONE);
        activity.subscribeButton.setVisibility(View.VISIBLE);
        AppUtils.showErrorToast(activity, tr.com.brataro.android.R.string.key_part2);
    }
}
