package unnamed;

import javax.net.ssl.SSLSocket;

public interface ho0 {

   boolean matches(SSLSocket sslSocket);

   TlsSocketAdapter createAdapter(SSLSocket sslSocket) throws NoSuchMethodException;
}
