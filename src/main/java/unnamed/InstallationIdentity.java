/*
 * Opens the "com.google.android.gms.appid" store for an app and settles its sender id. An explicit
 * senderId in the app options wins. Otherwise the id comes from the appId.
 */
package unnamed;

import android.content.Context;

public final class InstallationIdentity {

    public static final String[] SENDER_TYPES = {"*", "FCM", "GCM", ""};
    public static final Key publicKeyMarker = new Key("|S||P|");
    public static final Key idMarker = new Key("|S|id");
    public final AppIdStore store;
    public final String senderId;

    public InstallationIdentity(AppInstance app) {
        Object storeDefault = AppIdStore.lock;
            // The app is checked as active before each read of its context or options.
            app.ensureActive();
        Context c = app.context;
        store = new AppIdStore(c, "com.google.android.gms.appid");
        app.ensureActive();
        AppOptions options = app.options;
        String str = options.senderId;
        if (str == null) {
            app.ensureActive();
            // Without an explicit sender id, take the project number out of an app id like "1:<number>:...".
            String str2 = options.appId;
            // "1:123:android:abc" splits into four parts and gives "123". "1:123:x" has three
            // parts and gives null, as does an empty second part. An appId with neither prefix is
            // used whole.
            if (str2.startsWith("1:") || str2.startsWith("2:")) {
                String[] split = str2.split(":");
                if (split.length != 4) {
                    str2 = null;
                } else {
                    str2 = split[1];
                    if (str2.isEmpty()) {
                        str2 = null;
                    }
                }
            }
            str = str2;
        }
        senderId = str;
    }
}
