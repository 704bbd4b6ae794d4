package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.nl.entityextraction.Entity;
import com.google.mlkit.nl.entityextraction.EntityAnnotation;
import com.google.mlkit.nl.entityextraction.EntityExtractor;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

import java.util.List;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.ScanAddressActivity;
import tr.com.brataro.android.model.OcrResponse;

/**
 * The address scan's camera permission answer, its frame analyzer and the server's answer to the
 * readings it sent (scanSingleAddress). Granted, the camera is set up; refused, the screen closes.
 * Each frame, while scanning and not busy with another, is cut to the scan frame that the overlay
 * shows over the preview, skipped when blurry, read by the text recognizer, and the text is handed
 * to the entity extractor; the first address found goes to TaskRunnable5 (kind 1) on the UI
 * thread, which collects the readings and sends them once two agree. A failed read goes to
 * handleRecognizerError. The server's answer with an address closes the screen with it as
 * "fromOcrAddress"; otherwise the message is shown and scanning starts again.
 */
public final class ScanAddressCallback implements ActivityResultCallback<Object>, ImageAnalysis.Analyzer {
    public final ScanAddressActivity activity;

    public ScanAddressCallback(ScanAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object granted) {
        activity.pendingPermissions.remove(1);
        if (Boolean.TRUE.equals(granted)) {
            activity.setupCamera();
        } else {
            activity.finish();
        }
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        ScanAddressActivity activity = this.activity;
        activity.frameCount++;
        Image image = imageProxy.getImage();
        EntityExtractor extractor = activity.recognizerHandle;
        int viewWidth = activity.previewView.getWidth();
        int viewHeight = activity.previewView.getHeight();
        if (!activity.scanEnabled || activity.busy || activity.resultDelivered || image == null || extractor == null
                || viewWidth == 0 || viewHeight == 0) {
            imageProxy.close();
            return;
        }
        Bitmap frame = ScanAddressActivity.imageToBitmap(image);
        if (frame == null) {
            imageProxy.close();
            return;
        }
        int rotation = imageProxy.getImageInfo().getRotationDegrees();
        Bitmap upright = frame;
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            upright = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        }
        // The preview fills the view by scaling to cover it and cropping the centre, so the same
        // is done to the frame; the scan frame is then the overlay's frame in view coordinates.
        Bitmap shown = ScanAddressActivity.scaleAndCropBitmap(upright, viewWidth, viewHeight);
        Rect scan = AppUtils.createSmallRect(viewWidth, viewHeight);
        scan.intersect(0, 0, shown.getWidth(), shown.getHeight());
        if (scan.isEmpty()) {
            imageProxy.close();
            return;
        }
        Bitmap part = Bitmap.createBitmap(shown, scan.left, scan.top, scan.width(), scan.height());
        if (ScanAddressActivity.isBlurry(part)) {
            imageProxy.close();
            return;
        }
        // Word boxes come back in the part's own coordinates.
        activity.scanRect = new Rect(0, 0, part.getWidth(), part.getHeight());
        activity.busy = true;
        activity.analysisCount++;
        activity.textAnalyzer.process(InputImage.fromBitmap(part, 0))
                .addOnSuccessListener(text -> extractAddress(extractor, text))
                .addOnFailureListener(error -> {
                    activity.busy = false;
                    activity.handleRecognizerError(error);
                })
                .addOnCompleteListener(done -> imageProxy.close());
    }

    public final void extractAddress(EntityExtractor extractor, Text text) {
        ScanAddressActivity activity = this.activity;
        String content = text.getText();
        if (content == null || content.trim().isEmpty()) {
            activity.busy = false;
            return;
        }
        extractor.downloadModelIfNeeded()
                .onSuccessTask(ready -> extractor.annotate(content))
                .addOnSuccessListener((List<EntityAnnotation> annotations) -> {
                    for (EntityAnnotation annotation : annotations) {
                        for (Entity entity : annotation.getEntities()) {
                            if (entity.getType() != Entity.TYPE_ADDRESS || !activity.scanEnabled) {
                                continue;
                            }
                            String address = annotation.getAnnotatedText().trim();
                            Rect bounds = activity.findTextBounds(text, address);
                            // TaskRunnable5 turns scanning back on once the reading is collected.
                            activity.scanEnabled = false;
                            activity.runOnUiThread(new TaskRunnable5(activity, address, true, bounds));
                            return;
                        }
                    }
                })
                .addOnFailureListener(activity::handleRecognizerError)
                .addOnCompleteListener(done -> activity.busy = false);
    }

    public final void onResult(OcrResponse response) {
        ScanAddressActivity activity = this.activity;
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
        // As when sending fails: the camera is set up again and a new scan starts.
        activity.startCamera();
        activity.scanEnabled = true;
        activity.updateOverlay(null);
        activity.resultDelivered = false;
        activity.scannedTexts.clear();
    }
}
