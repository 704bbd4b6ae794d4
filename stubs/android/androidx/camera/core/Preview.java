// Stand-in for CameraX (androidx.camera:camera-core), which the registry does not serve: a device with no camera; no frames arrive.
package androidx.camera.core;

import androidx.camera.core.resolutionselector.ResolutionSelector;
import java.util.concurrent.Executor;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        this.surfaceProvider = provider;
    }

    /**
     * The executor is dropped and the provider is only stored; it is never called, whereas CameraX
     * sends it a SurfaceRequest once the preview is bound.
     */
    public void setSurfaceProvider(Executor executor, SurfaceProvider provider) {
        this.surfaceProvider = provider;
    }

    public static final class Builder implements ExtendableBuilder<Preview> {
        private int targetRotation;

        public Builder() {
        }

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setResolutionSelector(ResolutionSelector selector) {
            return this;
        }

        @Override
        public Preview build() {
            Preview preview = new Preview();
            preview.setTargetRotation(targetRotation);
            return preview;
        }
    }
}
