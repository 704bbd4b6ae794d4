/*
 * Extends the camera capture callback type and only stores the callback it is given in a public
 * field.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureCallbackHolder extends CameraCaptureSession.CaptureCallback {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackHolder(CameraCaptureSession.CaptureCallback captureCallback) {
        this.callback = captureCallback;
    }
}
