package unnamed;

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
        switch (kind) {
            case 0: {
                try {
                    CameraProvider cameraProvider = (CameraProvider) future.get();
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
                    CameraProvider cameraProvider = (CameraProvider) future.get();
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
