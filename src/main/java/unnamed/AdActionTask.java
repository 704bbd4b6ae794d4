/*
 * Reacts to a full-screen ad closing on a SubAndCreditsActivity. With a reward earned, it bumps a
 * stored watch count. Reaching the limit saves a wait-until time and resets the count, and a
 * follow-up runnable runs one second later. Without a reward, the ad reference is dropped and the
 * subscribe button replaces the loading bar.
 */
package unnamed;

import android.view.View;
import android.os.Handler;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.concurrent.ThreadLocalRandom;

import tr.com.brataro.android.activity.SubAndCreditsActivity;

public final class AdActionTask extends FullScreenContentCallback {

    public final int kind;
    public final Object target;

    public AdActionTask(SubAndCreditsActivity target) {
        this.kind = 0;
        this.target = target;
    }

    /** The ad closed: the reward is booked or the watch button comes back. */
    @Override
    public void onAdDismissedFullScreenContent() {
        performAction();
    }

    /**
     * Every instance has kind 0, set by the only constructor, so this branch always runs.
     */
    public final void performAction() {
        switch (this.kind) {
            case 0: {
                SubAndCreditsActivity activity = (SubAndCreditsActivity) this.target;
                if(activity.rewardEarned) {
                    try {
                        int seenCount =  PrefsHelper.getInt(activity, "adWatchCount");
                        if (seenCount < 0) {
                            seenCount = 0;
                        }
                        seenCount += 1;
                        if (seenCount >= AppConstants.adWatchLimit) {
                            // Minutes are drawn from the minimum up to, but not including, the
                            // maximum, then scaled by 60000 ms. Bounds of 5 and 10 give a wait of
                            // 5 to 9 minutes from now.
                            long waitUntil = System.currentTimeMillis() + ThreadLocalRandom
                                    .current().nextInt(AppConstants.adWaitMinMinutes,
                                            AppConstants.adWaitMaxMinutes) * 60000L;
                            PrefsHelper.putLong(activity, "adWatchTime", waitUntil);
                            seenCount = 0;
                        }
                        PrefsHelper.putInt(seenCount, activity, "adWatchCount");
                    } catch (Exception context) {
                    }
                    // Posted even if a preferences call threw, because the empty catch swallows
                    // the exception and execution continues here.
                    new Handler().postDelayed(new ActivityRunnable(activity, 0), 1000
                                    );
                } else {
                    activity.interstitialAd = null;
                    activity.subscribeButton.setVisibility(View.VISIBLE);
                    activity.loadingBar.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
