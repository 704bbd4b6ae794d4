package unnamed;

import android.graphics.Bitmap;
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

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.activity.CameraPreviewActivity;
import tr.com.brataro.android.activity.ScanAddressActivity;

/**
 * The text-scan screen's camera permission answer and frame analyzer. Granted, the camera is set
 * up; refused, the screen closes. Each frame, while scanning and not already busy with one, is cut
 * to the part under the scan frame, read by the text recognizer, and the text is handed to the
 * entity extractor: every address it finds is added to recognizedTexts and boxed on the overlay;
 * once two readings agree (ScanAddressActivity.findSimilarGroup) they are sent with
 * startRecognition, and five readings that never agree are dropped. A failed read goes to
 * handleRecognitionError. The frame is closed when done.
 */
public final class CameraPreviewCallback implements ActivityResultCallback<Object>, ImageAnalysis.Analyzer {
    public final CameraPreviewActivity activity;

    public CameraPreviewCallback(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object granted) {
        activity.pendingRequests.remove(1);
        if (Boolean.TRUE.equals(granted)) {
            activity.initCamera();
        } else {
            activity.finish();
        }
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        CameraPreviewActivity activity = this.activity;
        Image image = imageProxy.getImage();
        EntityExtractor extractor = activity.currentEntity;
        if (!activity.isScanning || activity.isProcessing || image == null || extractor == null) {
            imageProxy.close();
            return;
        }
        Bitmap frame = CameraPreviewActivity.imageToBitmap(image);
        if (frame == null) {
            imageProxy.close();
            return;
        }
        // The scan frame is given in screen coordinates; it is mapped onto the frame by scale.
        Rect screen = activity.screenBounds;
        Rect scan = activity.scanFrameBounds;
        int rotation = imageProxy.getImageInfo().getRotationDegrees();
        boolean sideways = rotation == 90 || rotation == 270;
        int frameWidth = sideways ? frame.getHeight() : frame.getWidth();
        int frameHeight = sideways ? frame.getWidth() : frame.getHeight();
        float scaleX = (float) frameWidth / screen.width();
        float scaleY = (float) frameHeight / screen.height();
        Rect crop = new Rect((int) (scan.left * scaleX), (int) (scan.top * scaleY), (int) (scan.right * scaleX), (int) (scan.bottom * scaleY));
        activity.frameBounds = new Rect(0, 0, crop.width(), crop.height());
        Bitmap upright = frame;
        if (rotation != 0) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.postRotate(rotation);
            upright = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        }
        crop.intersect(0, 0, upright.getWidth(), upright.getHeight());
        if (crop.isEmpty()) {
            imageProxy.close();
            return;
        }
        Bitmap part = Bitmap.createBitmap(upright, crop.left, crop.top, crop.width(), crop.height());
        activity.recognizer.process(InputImage.fromBitmap(part, 0))
                .addOnSuccessListener(text -> extractAddresses(extractor, text))
                .addOnFailureListener(activity::handleRecognitionError)
                .addOnCompleteListener(done -> imageProxy.close());
    }

    public final void extractAddresses(EntityExtractor extractor, Text text) {
        String content = text.getText();
        if (content == null || content.trim().isEmpty()) {
            return;
        }
        extractor.downloadModelIfNeeded()
                .onSuccessTask(ready -> extractor.annotate(content))
                .addOnSuccessListener((List<EntityAnnotation> annotations) -> {
                    for (EntityAnnotation annotation : annotations) {
                        for (Entity entity : annotation.getEntities()) {
                            if (entity.getType() != Entity.TYPE_ADDRESS) {
                                continue;
                            }
                            String address = annotation.getAnnotatedText().trim();
                            ArrayList<String> group = null;
                            boolean giveUp = false;
                            synchronized (activity.recognizedTexts) {
                                activity.recognizedTexts.add(address);
                                // As on the address scan: two readings that agree are sent; five
                                // that never agree are dropped and reading starts over.
                                if (activity.recognizedTexts.size() >= 2) {
                                    group = ScanAddressActivity.findSimilarGroup(new ArrayList(activity.recognizedTexts));
                                    if (group == null && activity.recognizedTexts.size() >= 5) {
                                        activity.recognizedTexts.clear();
                                        giveUp = true;
                                    }
                                }
                            }
                            Rect bounds = activity.findTextBounds(text, address);
                            ArrayList<String> found = group;
                            boolean cleared = giveUp;
                            activity.runOnUiThread(() -> {
                                activity.updateOverlay(cleared ? null : bounds);
                                if (found != null) {
                                    activity.startRecognition(found);
                                }
                            });
                            if (found != null) {
                                return;
                            }
                        }
                    }
                })
                .addOnFailureListener(activity::handleRecognitionError);
    }
}
