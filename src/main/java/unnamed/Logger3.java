package unnamed;

import android.util.Log;

/**
 * The logging and failure helpers that R8 merged under this name: the log calls write to
 * android.util.Log, fail and illegalState throw as Kotlin's require and check do.
 */
public final class Logger3 {
    public static final String TAG = "Ads";

    private Logger3() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    public static void logError(Throwable error, String message) {
        Log.e(TAG, message, error);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logRemoteException() {
        Log.w(TAG, "Remote exception");
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
