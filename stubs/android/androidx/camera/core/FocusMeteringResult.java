// Stand-in for CameraX (androidx.camera:camera-core), which the registry does not serve: a device with no camera; no frames arrive.
package androidx.camera.core;

public final class FocusMeteringResult {
    private final boolean focusSuccessful;

    FocusMeteringResult(boolean focusSuccessful) {
        this.focusSuccessful = focusSuccessful;
    }

    public boolean isFocusSuccessful() {
        return focusSuccessful;
    }
}
