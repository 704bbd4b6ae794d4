/*
 * Holds a future's volatile waiter set and int state, and picks once, when the class loads, the
 * helper that updates them atomically. It tries a helper built from field updaters first. If
 * building it throws anything, it falls back to a lock-based helper and logs the failure at
 * SEVERE.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;

public abstract class AsyncFutureBase extends BaseFuture {
    public static final ResultCollector ATOMIC_HELPER;
    public static final SimpleLogger LOGGER = new SimpleLogger(0, AsyncFutureBase.class);
    public volatile int state;
    public volatile Set waiters;

    static {
        ResultCollector resultCollector;
        Throwable th = null;
        try {
            resultCollector = new ReflectionAtomicHelper(AtomicReferenceFieldUpdater.newUpdater(AsyncFutureBase.class, Set.class, ""), AtomicIntegerFieldUpdater.newUpdater(AsyncFutureBase.class, ""));
        } catch (Throwable t) {
            th = t;
            resultCollector = new SynchronizedAtomicHelper();
        }
        ATOMIC_HELPER = resultCollector;
        // The logging happens only after ATOMIC_HELPER has been assigned, whichever helper was
        // chosen.
        if (th != null) {
            LOGGER.getLogger().log(Level.SEVERE, "SafeAtomicHelper is broken!", th);
        }
    }
}
