/*
 * Holds a client's settings: the application context, the config, a new cookie store, a 15-second
 * default timeout and default priority, with closed and connected starting false.
 */
package unnamed;

import android.content.Context;

public final class NetworkClient {

    public final Context appContext;
    public final ClientConfig config;
    public long timeoutMillis;
    public final CookieStore cookieStore;
    public ClientListener listener;
    public Priority priority;
    public boolean closed;
    public boolean connected;

    public NetworkClient(final Context context, final ClientConfig config) {
        this.appContext = context.getApplicationContext();
        this.config = config;
        this.timeoutMillis = 15000L;
        this.cookieStore = new CookieStore();
        this.priority = Priority.DEFAULT;
    }
}
