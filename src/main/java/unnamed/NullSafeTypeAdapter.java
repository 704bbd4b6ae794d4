/*
 * Wraps another adapter so nulls pass through in both directions. A null token read becomes null,
 * a null value written becomes a null token, and everything else goes to the delegate.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class NullSafeTypeAdapter extends io3 {

    public final io3 delegate;

    public NullSafeTypeAdapter(io3 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object b(JsonTokenReader reader) throws MalformedURLException, UnknownHostException, JsonParseFailure {
        // Kind 9 is consumed here and read as null.
        if (reader.peekKind() == 9) {
            reader.consumeNull();
            return null;
        } else {
            // Any other token is left unconsumed for the delegate to read in full.
            return this.delegate.b(reader);
        }
    }

    @Override
    public void c(JsonTokenWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.writeNull();
        } else {
            this.delegate.c(writer, value);
        }
    }

    @Override
    public String toString() {
        return "NullSafeTypeAdapter[" + this.delegate + "]";
    }
}
