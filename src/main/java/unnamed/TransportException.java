/*
 * IOException with an optional cause and a mutable handled flag that starts false.
 */
package unnamed;

import java.io.IOException;

public class TransportException extends IOException {

    public boolean handled;

    public TransportException(String msg) {
        super(msg);
    }
    public TransportException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
