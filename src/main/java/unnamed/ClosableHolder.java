/*
 * Base for objects that own a CloseableSet. close() marks the set closed, then under the set's
 * lock quietly closes every value in its map and every member of its set, and clears the set
 * before calling the onClosed hook.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public abstract class ClosableHolder {
    public final CloseableSet closeables = new CloseableSet();

    public ClosableHolder() {
    }

    public final void close() {
        final CloseableSet closeableSet = this.closeables;
        if (closeableSet != null && !closeableSet.closed) {
            closeableSet.closed = true;
            final Object lock = closeableSet.lock;
            synchronized (lock) {
                for (final AutoCloseable autoCloseable : (Collection<AutoCloseable>) closeableSet.map.values()) {
                    CloseableSet.closeQuietly(autoCloseable);
                }
                final Iterator iterator = closeableSet.set.iterator();
                while (iterator.hasNext()) {
                    CloseableSet.closeQuietly((AutoCloseable) iterator.next());
                }
                closeableSet.set.clear();
            }
        }
        // The hook runs on every call to close, even when the set was already closed, so a
        // subclass may see it more than once.
        this.onClosed();
    }

    public void onClosed() {
    }
}
