package unnamed;

import android.view.View;

import tr.com.brataro.android.activity.BuyActivity;

/**
 * Kind 1 (TaskDispatchRunnable 3, 1500 ms after a credit purchase, when the fade-out ends): the
 * "+ N" title is hidden (CreditsRunnable kind 1 does the same on the credits screen).
 */
public final class BuyActivityRunnable implements Runnable {
    public final BuyActivity activity;
    public final int kind;

    public BuyActivityRunnable(BuyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.activity.titleText.setVisibility(View.GONE);
    }
}
