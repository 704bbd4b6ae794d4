/*
 * An IOException that only wraps a cause; ERROR_CODE is a shared code of 5.
 */
package unnamed;

import java.io.IOException;

public final class CauseIOException extends IOException {
    public static final ErrorCode ERROR_CODE = new ErrorCode(5);

    public CauseIOException(Throwable th) {
        super(th);
    }
}
