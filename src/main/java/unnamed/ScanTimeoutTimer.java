package unnamed;

import android.os.CountDownTimer;

import java.util.ArrayList;

import tr.com.brataro.android.activity.CameraPreviewActivity;
import tr.com.brataro.android.activity.ScanAddressActivity;

/**
 * The camera scan screens' scan window. When it runs out the texts read so far are judged: on the
 * address scan the most consistent group of readings (ScanAddressActivity.findSimilarGroup) is
 * sent, on the text scan every text read is sent. With nothing to send yet, the address scan
 * refocuses and the window starts again. Nothing happens once the screen is closing or has already
 * sent its result.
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
            ArrayList group;
            synchronized (scanActivity.scannedTexts) {
                group = ScanAddressActivity.findSimilarGroup(new ArrayList(scanActivity.scannedTexts));
            }
            if (group != null) {
                scanActivity.submitResults(group);
                return;
            }
            scanActivity.triggerAutoFocus();
            start();
            return;
        }
        CameraPreviewActivity previewActivity = (CameraPreviewActivity) activity;
        if (previewActivity.isFinishing() || previewActivity.isProcessing) {
            return;
        }
        ArrayList<String> texts;
        synchronized (previewActivity.recognizedTexts) {
            texts = new ArrayList<>(previewActivity.recognizedTexts);
        }
        if (!texts.isEmpty()) {
            previewActivity.startRecognition(texts);
            return;
        }
        start();
    }
}
