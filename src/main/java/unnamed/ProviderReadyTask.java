package unnamed;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import tr.com.brataro.android.activity.CameraPreviewActivity;

/**
 * Runs when the camera provider of the text-scan screen is ready; the kind picks the screen
 * (14, the text-scan preview). The provider is kept and the use cases bound. A provider that
 * failed to arrive leaves the screen without a camera.
 */
public final class ProviderReadyTask implements Runnable {
    public final int kind;
    public final CameraPreviewActivity activity;
    public final ListenableFuture<ProcessCameraProvider> future;

    public ProviderReadyTask(int kind, CameraPreviewActivity activity, ListenableFuture<ProcessCameraProvider> future) {
        this.kind = kind;
        this.activity = activity;
        this.future = future;
    }

    @Override
    public final void run() {
        try {
            activity.cameraProvider = future.get();
            activity.bindCamera();
        } catch (ExecutionException | InterruptedException e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
