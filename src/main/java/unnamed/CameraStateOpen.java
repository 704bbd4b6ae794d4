/*
 * Camera status for an opened camera, carrying its CameraHandle; equality, hash and text are all
 * derived from that handle alone.
 */
package unnamed;

public final class CameraStateOpen extends CameraStatus {
    public final CameraHandle cameraDevice;

    @Override
    public final boolean equals(final Object object) {
        if (this != object) {
            if (object instanceof CameraStateOpen) {
                final CameraStateOpen cameraState = (CameraStateOpen) object;
                // Two open states are equal when their handles are equal, even when they are
                // different objects.
                return cameraDevice.equals(cameraState.cameraDevice);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return cameraDevice.hashCode();
    }

    @Override
    public final String toString() {
        return "CameraStateOpen(cameraDevice=" + cameraDevice + ")";
    }

    public CameraStateOpen(final CameraHandle cameraDevice) {
        super();
        this.cameraDevice = cameraDevice;
    }
}
