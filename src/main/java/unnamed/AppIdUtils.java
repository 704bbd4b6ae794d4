/*
 * Reads the app's google_app_id string resource, lazily builds one shared component through a
 * static cache, and looks up a value by key in two parallel arrays. readGoogleAppId turns both a
 * missing resource id and a failed string lookup into null, so callers only need a null check.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

public abstract class AppIdUtils {
    /**
     * Created on the first getComponent call and reused by every later call.
     */
    public static InstanceCache registry;

    /**
     * Returns the google_app_id string resource of the given package (or of the app itself when no
     * package is given), or null if it is missing.
     */
    public static String readGoogleAppId(Context context, String packageName) {
        Preconditions.checkNotNull(context);

        Resources resources = context.getResources();
        int stringResourceId;
        // A null or empty package name is replaced by the resolved one, so the lookup always has a
        // package to search.
        if (TextUtils.isEmpty(packageName)) {
            packageName = PackageNameResolver.resolve(context);
        }
        stringResourceId = resources.getIdentifier("google_app_id", "string", packageName);

        // getIdentifier returns 0 when the package has no string named google_app_id.
        if (stringResourceId == 0) {
            return null;
        }

        // The lookup can still throw after a nonzero id is found; that case also becomes null.
        try {
            return resources.getString(stringResourceId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Being synchronized on the class means two threads racing on the first call cannot each
     * create an InstanceCache. A new ComponentFactory is passed on every call.
     */
    public static synchronized SharedComponent getComponent (){
        if(registry == null)
            registry = new InstanceCache(3);
        return (SharedComponent) registry.getOrCreate(new ComponentFactory());
    }

    /**
     * Pairs keys and values by index and returns the value of the first matching key. Two nulls
     * count as a match. Only the shorter array's length is scanned: with keys {"a","b"} and values
     * {"1"}, "b" gives null.
     */
    public static String findMatchingValue(String key, String[] keys, String[] values) {
        int i = Math.min(keys.length, values.length);
        for (int j = 0; j < i; j++) {
            String key2 = keys[j];
            if ((key == null && key2 == null) || (key != null && key.equals(key2))) {
                return values[j];
            }
        }
        return null;
    }
}
