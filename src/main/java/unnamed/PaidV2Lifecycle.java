/*
 * Keeps one process-wide instance, created lazily with fixed preference keys and log tag, so
 * contexts passed on later getInstance calls are ignored. clearStoredState clears the stored state
 * only when the preferences contain this instance's key, and it runs under the same class lock as
 * creation.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PaidV2Lifecycle extends PersistentIdLifecycle {
    public static PaidV2Lifecycle instance;

    public PaidV2Lifecycle(Context context, String idKey, String timeKey, String logTag) {
        super(context, idKey, timeKey, logTag);
    }

    public static final PaidV2Lifecycle getInstance(Context context) {
        synchronized (PaidV2Lifecycle.class) {
            if (instance == null) {
                instance = new PaidV2Lifecycle(context, "paidv2_id", "paidv2_creation_time", "PaidV2LifecycleImpl");
            }

            return instance;
        }
    }

    public final void clearStoredState() {
        synchronized (PaidV2Lifecycle.class) {
            MultiHolder persistentIdStore = holder;
            String key = this.key;
            SharedPreferences prefs = (SharedPreferences) persistentIdStore.second;
            boolean contains = prefs.contains(key);
            if (contains) {
                clear(false);
            }
        }
    }
}
