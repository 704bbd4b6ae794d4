package unnamed;

import android.os.CountDownTimer;

import tr.com.brataro.android.activity.PinCodeActivity;

/**
 * One minute before a new PIN may be asked for: the verify (resend) button shows the seconds left
 * and is enabled when the time is up.
 */
public final class PinCountDownTimer extends CountDownTimer {
    public final PinCodeActivity activity;

    public PinCountDownTimer(PinCodeActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.activity.verifyButton.setEnabled(false);
        this.activity.verifyButton.setText(this.activity.getString(tr.com.brataro.android.R.string.resend_code) + " (" + (millisUntilFinished / 1000L) + ")");
    }

    @Override
    public final void onFinish() {
        this.activity.verifyButton.setEnabled(true);
        this.activity.verifyButton.setText(tr.com.brataro.android.R.string.resend_code);
    }
}
