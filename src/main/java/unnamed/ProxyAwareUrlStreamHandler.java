/*
 * Opens URL connections through a UrlConnectionFactory, using the factory client's proxy when the
 * caller gives none. It reports a default port derived from the protocol fixed at construction.
 */
package unnamed;

import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class ProxyAwareUrlStreamHandler extends URLStreamHandler {
   public final UrlConnectionFactory connectionFactory;
   public final String protocol;

   @Override
   public final URLConnection openConnection(URL url, Proxy proxy) {
      // An explicit proxy from the caller is passed straight through.
      return this.connectionFactory.open(url, proxy);
   }

   public ProxyAwareUrlStreamHandler(UrlConnectionFactory connectionFactory, String protocol) {
      this.protocol = protocol;
      this.connectionFactory = connectionFactory;
   }

   @Override
   public final int getDefaultPort() {
      String protocol = this.protocol;
      // The hash test is confirmed with equals: "http" gives 80, "https" gives 443, and any other
      // protocol throws AssertionError.
      int hash = protocol.hashCode();
      if (hash != 3213448) {
         if (hash == 99617003 && protocol.equals("https")) {
            return 443;
         }

         throw new AssertionError();
      } else if (protocol.equals("http")) {
         return 80;
      } else {
         throw new AssertionError();
      }
   }

   @Override
   public final URLConnection openConnection(URL url) {
      UrlConnectionFactory factory = this.connectionFactory;
      return factory.open(url, factory.client.proxy);
   }
}
