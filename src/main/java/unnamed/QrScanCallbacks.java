package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.SystemClock;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import tr.com.brataro.android.activity.QrScanActivity;

public final class QrScanCallbacks implements ImageAvailableListener, JsonResponseListener, SuccessListener {
    public final QrScanActivity activity;

    public QrScanCallbacks(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageAvailable(AnalyzedFrame imageProxy) {
        FrameFormat yPlane = imageProxy.frameFormat;
        if (!activity.isScanning.get() && yPlane.getImage() != null) {
            Image image = yPlane.getImage();
            int rotation = imageProxy.imageInfo.getRotationDegrees();
            long captureTimeMillis = SystemClock.elapsedRealtime();
            Preconditions7.checkNotNull(image, "Please provide a valid image");
            ImageFrame.validateRotation(rotation);
            Preconditions7.checkArgument("Only JPEG and YUV_420_888 are supported now", image.getFormat() == ImageFormat.JPEG || image.getFormat() == ImageFormat.YUV_420_888);
            Image.Plane[] planes = image.getPlanes();
            int imageDataSize;
            ImageFrame frame;
            if (image.getFormat() == ImageFormat.JPEG) {
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                imageDataSize = buffer.limit();
                Preconditions7.checkArgument("Only JPEG is supported now", image.getFormat() == ImageFormat.JPEG);
                Image.Plane[] imagePlanes = image.getPlanes();
                if (imagePlanes == null || imagePlanes.length != 1) {
                    Log2.warn("Unexpected image format, JPEG should have exactly 1 image plane");
                    return;
                }
                ByteBuffer jpegBuffer = imagePlanes[0].getBuffer();
                ((Buffer) jpegBuffer).rewind();
                byte[] jpegBytes = new byte[jpegBuffer.remaining()];
                jpegBuffer.get(jpegBytes);
                Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
                Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, rotation, bitmap.getWidth(), bitmap.getHeight());
                frame = new ImageFrame(rotatedBitmap);
            } else {
                for (Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        ((Buffer) plane.getBuffer()).rewind();
                    }
                }
                frame = new ImageFrame(image, image.getWidth(), image.getHeight(), rotation);
                // YUV_420_888 holds 1.5 bytes per pixel
                imageDataSize = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }
            ImageFrame.recordStats(image.getFormat(), 5, captureTimeMillis, image.getHeight(), image.getWidth(), imageDataSize, rotation);
            QrDecoder scanner = activity.barcodeScanner;
            ScanTask task = scanner
                    .process(frame)
                    .continueWith(new ScanMapper(scanner, frame.width, frame.height));
            QrScanCallbacks callbacks = new QrScanCallbacks(activity);
            MainThreadExecutor executor = ThreadPools.mainExecutor;
            task.addOnSuccessListener(executor, callbacks);
            task.addOnFailureListener(executor, new MultiRoleHandler2(22));
            task.addOnCompleteListener(new CloseImageCallback(imageProxy, 0));
        } else {
            imageProxy.close();
        }
    }

    @Override
    public void onBarcodesDetected(Object list) {
        List barcodes = (List) list;
        int defaultValue = QrScanActivity.DEFAULT_VALUE;
        for (BarcodeItem barcode : (List<BarcodeItem>) barcodes) {
            String rawValue = barcode.value.getRawValue();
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
    public void onPermissionResult(Object o) {
        boolean granted = (Boolean) o;
        int defaultValue = QrScanActivity.DEFAULT_VALUE;
        QrScanActivity activity = this.activity;
        if (granted) {
            ForwardingFuture2 future2;
            try {
                future2 = ScanResult.create(activity);
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                activity.finish();
                return;
            }
            future2.addListener(new TaskRunnable2(4, activity, future2), ContextExecutors.getMainExecutor(activity));
        } else {
            activity.finish();
        }
    }
}
