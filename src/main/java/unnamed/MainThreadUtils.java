/*
 * Detects the main thread and lazily builds one Handler on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadUtils {

    public static final Object lock = new Object();

    public static volatile Handler mainHandler;
    public static Thread mainThread;

    public static boolean isMainThread(Thread t) {
        // Cached without a lock; racing threads all store the same main looper thread.
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
        }

        return t == mainThread;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            // Double-checked locking: volatile on mainHandler ensures other threads see a fully
            // built Handler.
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        return mainHandler;
    }
}
