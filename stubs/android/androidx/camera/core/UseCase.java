// Stand-in for CameraX (androidx.camera:camera-core), which the registry does not serve: a device with no camera; no frames arrive.
package androidx.camera.core;

public abstract class UseCase {
    private int targetRotation;

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }
}
