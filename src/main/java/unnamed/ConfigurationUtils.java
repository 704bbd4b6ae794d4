package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Throw helpers R8 outlined from library code: a failed remote call of the maps SDK becomes its
 * RuntimeRemoteException; the others throw with the message given.
 */
public final class ConfigurationUtils {
    private ConfigurationUtils() {
    }

    public static void handleRemoteException(RemoteException e) {
        throw new RuntimeRemoteException(e);
    }

    public static void logError(RemoteException e) {
        throw new RuntimeRemoteException(e);
    }

    public static void log(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
