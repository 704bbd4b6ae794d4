// Stand-in for CameraX (androidx.camera:camera-camera2), which the registry does not serve: a
// device with no camera. The capture-request options are kept on the extender; no capture request
// is ever made.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CaptureRequest;
import androidx.camera.core.ExtendableBuilder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Camera2Interop {
    private Camera2Interop() {
    }

    public static final class Extender<T> {
        private final ExtendableBuilder<T> baseBuilder;
        private final Map<CaptureRequest.Key<?>, Object> options = new LinkedHashMap<>();

        public Extender(ExtendableBuilder<T> baseBuilder) {
            this.baseBuilder = baseBuilder;
        }

        public <ValueT> Extender<T> setCaptureRequestOption(CaptureRequest.Key<ValueT> key, ValueT value) {
            options.put(key, value);
            return this;
        }
    }
}
