/*
 * Value type combining an address, whose url supplies host and port, with a Proxy and a socket
 * address. Equality and hashing cover all three, and toString prints the URL host and port,
 * followed by the resolved address and proxy use when the resolved host differs.
 */
package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;

public final class ProxyRoute {
    public final v4 address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public ProxyRoute(v4 address, Proxy proxy, InetSocketAddress socketAddress) {
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    public final boolean equals(Object other) {
        if (other instanceof ProxyRoute) {
            ProxyRoute that = (ProxyRoute) other;
            // socketAddress is compared through ClosedMarker.areEqual, while address and proxy use
            // equals directly.
            return that.address.equals(this.address) && that.proxy.equals(this.proxy) && ClosedMarker.areEqual(that.socketAddress, this.socketAddress);
        }
        return false;
    }

    public final int hashCode() {
        // Starts from 17 * 31 = 527 and folds in each field with multiplier 31.
        return ((((this.address.hashCode() + 527) * 31) + this.proxy.hashCode()) * 31) + this.socketAddress.hashCode();
    }

    public final String toString() {
        int port;
        StringBuilder stringBuilder = new StringBuilder();
        HostUrl url = this.address.url;
        String host = url.host;
        InetSocketAddress inetSocketAddress = this.socketAddress;
        InetAddress address = inetSocketAddress.getAddress();
        String hostAddress = null;
        // resolvedHost is null when the socket address has no InetAddress or no host address text;
        // otherwise that text is passed through HostUtils.canonicalHost.
        String resolvedHost = (address == null || (hostAddress = address.getHostAddress()) == null) ? null : HostUtils.canonicalHost(hostAddress);
        // A host containing a colon is treated as an IPv6 literal and wrapped in brackets, e.g.
        // [::1].
        if (StringUtils2.containsChar(host, ':')) {
            DialogUtils.appendAll(stringBuilder, "[", host, "]");
        } else {
            stringBuilder.append(host);
        }
        port = url.port;
        if (!(port == inetSocketAddress.getPort() && !host.equals(resolvedHost))) {
            stringBuilder.append(":");
            stringBuilder.append(url.port);
        }
        // The resolved part is added only when it differs from the URL host; a proxy adds " via
        // proxy " first, and a missing address prints <unresolved>.
        if (!host.equals(resolvedHost)) {
            if (this.proxy.equals(Proxy.NO_PROXY)) {
                stringBuilder.append("");
            } else {
                stringBuilder.append(" via proxy ");
            }
            if (resolvedHost == null) {
                stringBuilder.append("<unresolved>");
            } else if (StringUtils2.containsChar(resolvedHost, ':')) {
                DialogUtils.appendAll(stringBuilder, "[", resolvedHost, "]");
            } else {
                stringBuilder.append(resolvedHost);
            }
            stringBuilder.append(":");
            stringBuilder.append(inetSocketAddress.getPort());
        }
        return stringBuilder.toString();
    }
}
