// Stand-in for CameraX (androidx.camera:camera-lifecycle), which the registry does not serve: a
// device with no camera. getInstance completes at once with a provider that has no camera;
// bindToLifecycle throws IllegalArgumentException as the real one does when the selector finds no
// camera, so the callers' own no-camera paths run.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Collections;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
    }

    public boolean isBound(UseCase useCase) {
        return false;
    }

    public void unbind(UseCase... useCases) {
    }

    public void unbindAll() {
    }

    public boolean hasCamera(CameraSelector cameraSelector) {
        return false;
    }

    public List<CameraInfo> getAvailableCameraInfos() {
        return Collections.emptyList();
    }
}
