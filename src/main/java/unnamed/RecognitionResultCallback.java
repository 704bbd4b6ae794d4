package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.CameraPreviewActivity;
import tr.com.brataro.android.model.OcrResponse;

/**
 * The server's answer to the texts the text-scan screen sent; the kind picks the screen (2, the
 * text-scan preview). A successful answer with an address closes the screen with it as
 * "fromOcrAddress", as the address scan does; otherwise the message is shown and scanning starts
 * again with an empty list.
 */
public final class RecognitionResultCallback {
    public final int kind;
    public final CameraPreviewActivity activity;
    public final ArrayList<String> finalized;

    public RecognitionResultCallback(int kind, CameraPreviewActivity activity, ArrayList<String> finalized) {
        this.kind = kind;
        this.activity = activity;
        this.finalized = finalized;
    }

    public final void onResult(OcrResponse response) {
        CameraPreviewActivity activity = this.activity;
        ApiClient2.dismissDialogFor(activity);
        List<String> data = response != null ? response.getData() : null;
        if (response != null && response.isSuccess() && data != null && !data.isEmpty()) {
            AppUtils.setCreditAmount(activity, response.getCredit());
            Intent intent = new Intent();
            intent.putExtra("fromOcrAddress", data.get(0));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        }
        String message = response != null && response.getMessage() != null
                ? response.getMessage()
                : activity.getString(R.string.AFPP_alert_ocr_technical_error_message);
        AppUtils.showToast(activity, message);
        activity.initCamera();
        activity.isScanning = true;
        activity.updateOverlay(null);
        activity.isProcessing = false;
        finalized.clear();
    }
}
