/*
 * Final CameraConfigBase subclass that forwards all eight constructor arguments unchanged to its
 * superclass.
 */
package unnamed;

import android.util.Size;

import java.util.List;

public final class CameraConfig extends CameraConfigBase {
    public CameraConfig(Size size, int i, String str, ExposureMode exposureMode, FocusMode focusMode, FlashMode flashMode, StreamUseHint streamUseHint, List list) {
        super(size, i, str, exposureMode, focusMode, flashMode, streamUseHint, list);
    }
}
