/*
 * Lets OkHttp test an SSLSocket with matches, then build its SocketAdapter through createAdapter.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {

   boolean matches(SSLSocket sslSocket);

   okhttp3.internal.platform.android.SocketAdapter createAdapter(SSLSocket sslSocket) throws NoSuchMethodException;
}
