package unnamed;

import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.model.IncreaseCredit;

/**
 * Kind 0 (TaskDispatchRunnable 3, 3000 ms after a credit purchase, once the count-up has ended):
 * the balance shows the stored credit, which already holds the purchased credit.
 */
public final class CreditResultRunnable implements Runnable {
    public final BuyActivity activity;
    public final IncreaseCredit increaseCredit;
    public final int kind;

    public CreditResultRunnable(BuyActivity activity, IncreaseCredit increaseCredit, int kind) {
        this.activity = activity;
        this.increaseCredit = increaseCredit;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BuyActivity activity = this.activity;
        activity.coinsText.setText(String.valueOf(AppUtils.useCredits(activity, 0, Boolean.FALSE)));
    }
}
