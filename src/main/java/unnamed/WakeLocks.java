/*
 * Creates partial wake locks tagged with a "WorkManager: " prefix and records each one with its
 * tag in a weak map, so an entry disappears once the lock itself is no longer referenced
 * elsewhere.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import androidx.work.Logger;

import java.util.WeakHashMap;

public abstract class WakeLocks {
    public static final WeakHashMap activeWakeLocks;

    static {
        Logger.tagWithPrefix("WakeLocks");
        activeWakeLocks = new WeakHashMap();
    }

    public static PowerManager.WakeLock newWakeLock(Context context, String str) {
        PowerManager powerManager =
                (PowerManager) context.getApplicationContext()
                        .getSystemService("power");
        String tag = "WorkManager: ".concat(str);
        // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running while the screen
        // may turn off.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(1, tag);
        WeakHashMap weakHashMap = activeWakeLocks;
        // WeakHashMap is not thread-safe, so the put is made while holding the map's own monitor.
        synchronized (weakHashMap) {
            weakHashMap.put(wakeLock, tag);
            return wakeLock;
        }
    }
}
