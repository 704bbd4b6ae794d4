/*
 * Serves a QR scanning screen in three roles: camera frame analyzer, handler of a boolean activity
 * result, and barcode-scan success listener. A true result starts camera setup and a false one
 * closes the screen. Each analyzed frame becomes an InputImage for the activity's barcode scanner,
 * and results come back through onSuccess on a fresh instance. The activity's isScanning flag,
 * shared by all instances, gates both steps: while it is set, frames are closed unread and results
 * are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.SystemClock;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.Executor;

import tr.com.brataro.android.activity.QrScanActivity;

public final class QrScanCallbacks implements ImageAnalysis.Analyzer, ActivityResultCallback<Object>, OnSuccessListener<Object> {
    public final QrScanActivity activity;

    public QrScanCallbacks(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        ImageProxy yPlane = imageProxy;
        // A frame is analyzed only while no code has been accepted and the proxy holds an image.
        // Otherwise the proxy is closed at once so the camera can deliver the next frame.
        if (!activity.isScanning.get() && yPlane.getImage() != null) {
            Image image = yPlane.getImage();
            int rotation = imageProxy.getImageInfo().getRotationDegrees();
            long captureTimeMillis = SystemClock.elapsedRealtime();
            Preconditions.checkNotNull(image, "Please provide a valid image");
            // Rotation must be a right angle and the format must be JPEG or YUV_420_888. Any other
            // input throws IllegalArgumentException before conversion starts.
            Preconditions.checkArgument(rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
            Preconditions.checkArgument(image.getFormat() == ImageFormat.JPEG || image.getFormat() == ImageFormat.YUV_420_888, "Only JPEG and YUV_420_888 are supported now");
            Image.Plane[] planes = image.getPlanes();
            int imageDataSize;
            InputImage frame;
            if (image.getFormat() == ImageFormat.JPEG) {
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                imageDataSize = buffer.limit();
                Preconditions.checkArgument(image.getFormat() == ImageFormat.JPEG, "Only JPEG is supported now");
                Image.Plane[] imagePlanes = image.getPlanes();
                if (imagePlanes == null || imagePlanes.length != 1) {
                    android.util.Log.w("MLKit ImageUtils", "Unexpected image format, JPEG should have exactly 1 image plane");
                    return;
                }
                // Rewinding makes the copy cover the whole plane even if the buffer was read
                // before.
                ByteBuffer jpegBuffer = imagePlanes[0].getBuffer();
                ((Buffer) jpegBuffer).rewind();
                byte[] jpegBytes = new byte[jpegBuffer.remaining()];
                jpegBuffer.get(jpegBytes);
                Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
                // A JPEG frame is decoded to a Bitmap first, and the rotation travels with the
                // InputImage.
                frame = InputImage.fromBitmap(bitmap, rotation);
            } else {
                // Each YUV plane buffer is rewound so the scanner reads it from the start.
                for (Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        ((Buffer) plane.getBuffer()).rewind();
                    }
                }
                frame = InputImage.fromMediaImage(image, rotation);
                // YUV_420_888 holds 1.5 bytes per pixel
                imageDataSize = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }
            BarcodeScanner scanner = activity.barcodeScanner;
            Task task = scanner
                    .process(frame);
            // Results go to a new instance that shares the same activity, and the success and
            // failure listeners run on the main thread.
            QrScanCallbacks callbacks = new QrScanCallbacks(activity);
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, callbacks);
            task.addOnFailureListener(executor, (Exception e) -> new MultiRoleHandler2(22).onError(e));
            // The proxy is closed only when the task completes, on success or failure, so the
            // image stays valid while the scanner reads it.
            task.addOnCompleteListener(done -> imageProxy.close());
        } else {
            imageProxy.close();
        }
    }

    @Override
    public void onSuccess(Object list) {
        List barcodes = (List) list;
        int defaultValue = QrScanActivity.DEFAULT_VALUE;
        for (Barcode barcode : (List<Barcode>) barcodes) {
            String rawValue = barcode.getRawValue();
            if (rawValue != null && !rawValue.isEmpty()) {
                QrScanActivity activity = this.activity;
                if (activity.isScanning.compareAndSet(false, true)) {
                    AppUtils.vibrate(activity);
                    activity.runOnUiThread(new TaskRunnable2(5, activity, rawValue));
                }
            }
        }
    }

    @Override
    public void onActivityResult(Object o) {
        boolean granted = (Boolean) o;
        int defaultValue = QrScanActivity.DEFAULT_VALUE;
        QrScanActivity activity = this.activity;
        if (granted) {
            ListenableFuture<ProcessCameraProvider> future2;
            try {
                future2 = ProcessCameraProvider.getInstance(activity);
            } catch (NoSuchMethodError e) {
                // A NoSuchMethodError from the camera library is printed and the activity is
                // closed instead of crashing.
                e.printStackTrace();
                activity.finish();
                return;
            }
            // The task runs on the main executor once the provider future completes.
            future2.addListener(new TaskRunnable2(4, activity, future2), ContextCompat.getMainExecutor(activity));
        } else {
            activity.finish();
        }
    }
}
