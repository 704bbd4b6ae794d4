/*
 * Answers whether a camera, given by its id, lists capability code 0 among its available request
 * capabilities, which it reads through the manager wrapper's characteristics. Camera access
 * failures are rethrown as CameraUnavailableException.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

public abstract class CameraCapabilities {
    public static final boolean hasCapability(CameraManagerWrapper manager, String id) throws CameraUnavailableException {
        id.getClass();
        manager.getClass();
        // Under a Robolectric build fingerprint the answer is always true, so the camera service
        // is never queried.
        if (Equality.areEqual(Build.FINGERPRINT, "robolectric")) {
            return true;
        }
        try {
            // Lets the checked CameraAccessException be caught below.
            if (false) {
                throw (CameraAccessException) null;
            }
            CameraId.validate(id);
            RouteRecord characteristics = CameraManagerWrapper.getCharacteristics(manager, id);
            CameraCharacteristics.Key key = CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES;
            key.getClass();
            int[] capabilities = (int[]) ((CameraCharacteristicsWrapper) characteristics).get(key);
            // A missing capability array counts as not having the capability.
            if (capabilities != null) {
                return IntArrays.contains(capabilities, 0);
            }
            return false;
        }
        catch (CameraAccessException cause) {
            throw new CameraUnavailableException(cause);
        }
    }
}
