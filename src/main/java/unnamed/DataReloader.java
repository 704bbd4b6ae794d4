package unnamed;

import android.content.Context;

/**
 * Reloads what the app keeps between runs into the shared fields: the session token, the
 * settings and the subscription state (AppUtils.loadSettings). The flags say whether that has
 * happened since they were last cleared.
 */
public final class DataReloader {
    public static boolean loaded = false;
    public static boolean initialized = false;
    public static boolean reloadRequired = false;

    private DataReloader() {
    }

    public static void reload(Context context) {
        AppUtils.loadSettings(context);
        loaded = true;
        initialized = true;
        reloadRequired = false;
    }

    /** Reloads only when nothing was loaded yet. */
    public static void apply(Context context) {
        if (!loaded) {
            reload(context);
        }
    }
}
