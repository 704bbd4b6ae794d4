package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import tr.com.brataro.android.activity.CameraPreviewActivity;
import tr.com.brataro.android.activity.ScanAddressActivity;

/**
 * The camera scan screens' scan window. When it runs out without a result, the screen's hint is
 * shown (the address scan's "change scan method" text, the text scan's help text), so the user
 * can switch to another way of adding the address. Nothing happens once the screen is closing or
 * has already sent its result.
 */
public final class ScanTimeoutTimer extends CountDownTimer {
    public final Object activity;
    public final long durationMillis;

    public ScanTimeoutTimer(Object activity, long durationMillis) {
        super(durationMillis, durationMillis);
        this.activity = activity;
        this.durationMillis = durationMillis;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        if (activity instanceof ScanAddressActivity) {
            ScanAddressActivity scanActivity = (ScanAddressActivity) activity;
            if (scanActivity.isFinishing() || scanActivity.resultDelivered) {
                return;
            }
            scanActivity.hintText.setVisibility(View.VISIBLE);
            return;
        }
        CameraPreviewActivity previewActivity = (CameraPreviewActivity) activity;
        if (previewActivity.isFinishing() || previewActivity.isProcessing) {
            return;
        }
        previewActivity.helpText.setVisibility(View.VISIBLE);
    }
}
