// Stand-in for CameraX (androidx.camera:camera-core), which the registry does not serve: a device with no camera; no frames arrive.
// A capture is never bound to a camera, so takePicture reports ERROR_INVALID_CAMERA as the real
// use case does when it is not bound.
package androidx.camera.core;

import androidx.camera.core.resolutionselector.ResolutionSelector;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_INVALID_CAMERA = 4;

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    private int flashMode = FLASH_MODE_OFF;

    ImageCapture() {
    }

    public int getFlashMode() {
        return flashMode;
    }

    /**
     * Accepts any int, unlike CameraX, which throws IllegalArgumentException for a value that is
     * not a known flash mode.
     */
    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        executor.execute(() -> callback.onError(
                new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null)));
    }

    public static final class Builder implements ExtendableBuilder<ImageCapture> {
        private int targetRotation;
        private int flashMode = FLASH_MODE_OFF;

        public Builder() {
        }

        /**
         * The capture mode is ignored here, as are the aspect ratio and the resolution selector
         * below; CameraX keeps them on the use case.
         */
        public Builder setCaptureMode(int mode) {
            return this;
        }

        public Builder setFlashMode(int mode) {
            this.flashMode = mode;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Builder setResolutionSelector(ResolutionSelector selector) {
            return this;
        }

        @Override
        public ImageCapture build() {
            ImageCapture capture = new ImageCapture();
            capture.setTargetRotation(targetRotation);
            capture.setFlashMode(flashMode);
            return capture;
        }
    }
}
