/*
 * Holds an insertion-ordered entry map and key set beside a lock object and a volatile closed
 * flag, and offers a static helper that closes a resource without letting its failure escape.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableSet {
    public final StackTraceTrimmer lock;
    public final LinkedHashMap entries;
    public final LinkedHashSet keys;
    public volatile boolean closed;

    public CloseableSet() {
        this.lock = new StackTraceTrimmer(23);
        this.entries = new LinkedHashMap();
        this.keys = new LinkedHashSet();
    }

    public static void closeQuietly(AutoCloseable autoCloseable) {
        block4: {
            // A null resource is skipped, and any exception thrown while closing goes to
            // Logger6.handle instead of reaching the caller.
            if (autoCloseable == null) break block4;
            try {
                StringFormatter.close(autoCloseable);
            } catch (Exception exception) {
                Logger6.handle(exception);
            }
        }
    }
}
