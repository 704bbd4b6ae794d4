// Stand-in for CameraX (androidx.camera:camera-camera2), which the registry does not serve: a
// device quirk; the stand-in device has none, so no instance is ever made.
package androidx.camera.camera2.compat.quirk;

import androidx.camera.core.impl.Quirk;

public final class SmallDisplaySizeQuirk implements Quirk {
    private SmallDisplaySizeQuirk() {
    }
}
