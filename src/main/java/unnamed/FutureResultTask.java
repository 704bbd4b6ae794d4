/*
 * Runnable that blocks on a future expected to yield a ProcessCameraProvider, casting the value
 * and printing the stack trace of any exception from get or the cast.
 */
package unnamed;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureResultTask implements Runnable {

    public final int kind;
    public final ListenableFuture future;

    public FutureResultTask(int kind, ListenableFuture future) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public final void run() {
        // Both branches do the same work, so kind 0 and every other kind behave the same.
        switch (kind) {
            case 0: {
                try {
                    // get() blocks the running thread until the future completes; a failed or
                    // cancelled future, an interruption, or a value of another type ends up in the
                    // catch below.
                    ProcessCameraProvider cameraProvider = (ProcessCameraProvider) future.get();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            }
            break;

            default: {
                try {
                    ProcessCameraProvider cameraProvider = (ProcessCameraProvider) future.get();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
