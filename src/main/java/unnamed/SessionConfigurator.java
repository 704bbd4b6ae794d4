/*
 * Callback that turns a camera2 SessionConfiguration into a Logger5 and may throw
 * CameraAccessException.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.params.SessionConfiguration;

public interface SessionConfigurator {
    Logger5 onConfigure(SessionConfiguration sessionConfiguration) throws CameraAccessException;
}
