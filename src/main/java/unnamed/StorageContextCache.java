/*
 * Returns an application-level Context matched to the caller's device and attribution tag. Results
 * are cached in a static map of weak references, guarded by LOCK. The key is formatted from the
 * application context's hash, the device id and the attribution tag. On a miss or a cleared
 * reference, the method derives a device context. If the tags differ, it also wraps that in an
 * attribution context. It then stores and returns the result.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

public abstract class StorageContextCache {
    public static final Object LOCK = new Object();
    public static final HashMap CACHE = new HashMap();

    public static Context getStorageContext(Context context) {
        Context appContext = context.getApplicationContext();

        int key = context.getApplicationContext().hashCode();
        int sdk = Build.VERSION.SDK_INT;
        // getDeviceId exists only from API 34, so older releases use 0. Attribution tags need API
        // 30, so older releases use null.
        int displayId = sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? context.getDeviceId() : 0;
        String processName = sdk >= Build.VERSION_CODES.R ? ContextCompat.getAttributionTag(context) : null;
        String key2 = String.format("", key, displayId, processName);

        synchronized (LOCK) {
            Context cached = null;
            HashMap map = CACHE;
            Reference ref = (WeakReference) map.get(key2);
            // A reference whose Context was garbage-collected is removed, so the miss path below
            // rebuilds and stores it again.
            if (ref != null) {
                cached = (Context) ref.get();
                if (cached == null) {
                    map.remove(key2);
                }
            }
            if (cached == null) {
                if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    appContext = appContext.createDeviceContext(context.getDeviceId());
                }

                if (sdk >= Build.VERSION_CODES.R) {
                    String appName = ContextCompat.getAttributionTag(context);
                    String appName2 = ContextCompat.getAttributionTag(appContext);
                    // An attribution context is created only when the tags differ. The app context
                    // is used as-is when it already carries the caller's tag.
                    if (!Objects.equals(appName, appName2)) {
                        appContext = ContextCompat.createAttributionContext(appContext, appName);
                    }
                }

                // Only the value is held weakly, so cached contexts can still be collected.
                map.put(key2, new WeakReference(appContext));
                return appContext;
            }
            return cached;
        }
    }
}
