/*
 * ProxySelector that sends each non-null URI direct through Proxy.NO_PROXY and ignores connection
 * failure reports.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

    @Override
    public final List select(URI uri) {
        // A null URI is logged and returns null rather than a list.
        if (uri == null) {
            Log2.error("uri must not be null");
            return null;
        }
        return Collections
            .singletonList(Proxy.NO_PROXY);
    }

    public static final NoProxySelector INSTANCE = new NoProxySelector();
}
