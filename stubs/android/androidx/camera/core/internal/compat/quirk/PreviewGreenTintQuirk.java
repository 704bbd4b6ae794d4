// Stand-in for CameraX (androidx.camera:camera-core), which the registry does not serve: a device with no camera; no frames arrive.
// A device quirk; the stand-in device has none, so no instance is ever made.
package androidx.camera.core.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public final class PreviewGreenTintQuirk implements Quirk {
    private PreviewGreenTintQuirk() {
    }
}
