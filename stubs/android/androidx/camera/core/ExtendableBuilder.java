// Stand-in for CameraX (androidx.camera:camera-core), which the registry does not serve: a device with no camera; no frames arrive.
package androidx.camera.core;

public interface ExtendableBuilder<T> {
    T build();
}
