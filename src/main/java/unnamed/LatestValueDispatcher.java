/*
 * Delivers the latest value of an AtomicReference to a callback on an executor, merging bursts of
 * version numbers into one queued run. schedule records the newest version and submits this
 * runnable only if none is pending. run delivers the current value when it differs from the last
 * one delivered, and loops while newer versions arrived meanwhile.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestValueDispatcher implements Runnable {
    /**
     * Initial lastValue that equals no value but itself, so the first delivery is not suppressed.
     */
    public static final Object NO_VALUE = new Object();
    public final AtomicReference valueRef;
    public final Executor executor;
    public final ErrorAwareCallback callback;
    public final AtomicBoolean active = new AtomicBoolean(true);

    /**
     * Touched only inside run, outside the lock; the scheduled flag keeps a second run from being
     * submitted while one is pending.
     */
    public Object lastValue = NO_VALUE;
    public int lastVersion = -1;
    public boolean scheduled = false;

    public LatestValueDispatcher(AtomicReference valueRef, Executor executor, ErrorAwareCallback callback) {
        this.valueRef = valueRef;
        this.executor = executor;
        this.callback = callback;
    }

    public final void schedule(int version) {
        synchronized (this) {
            if (!active.get()) return;
            // Stale or repeated versions are dropped: after schedule(5), schedule(3) or
            // schedule(5) does nothing; since lastVersion starts at -1, version 0 is accepted.
            if (version <= lastVersion) return;
            lastVersion = version;
            if (scheduled) return;
            scheduled = true;
        }
        // If the executor throws, the pending flag is cleared so a later schedule can submit
        // again; the version stays recorded.
        try {
            executor.execute(this);
        } catch (Throwable t) {
            synchronized (this) {
                scheduled = false;
            }
        }
    }

    @Override
    public final void run() {
        Object latest;
        int version;

        synchronized (this) {
            if (!active.get()) {
                scheduled = false;
                return;
            }

            latest = valueRef.get();
            version = lastVersion;
        }

        while (true) {
            if (!Objects.equals(lastValue, latest)) {
                lastValue = latest;
                // FailureValue instances go to onError with a null argument instead of onValue.
                if (latest instanceof FailureValue) {
                    callback.onError(null);
                } else {
                    final Object outValue = latest;
                    callback.onValue(outValue);
                }
            }

            synchronized (this) {
                // Exits only when no newer version was recorded during delivery; otherwise the
                // reference is reread and the loop repeats, so values set meanwhile are not lost.
                if (version == lastVersion || !active.get()) {
                    scheduled = false;
                    return;
                }

                latest = valueRef.get();
                version = lastVersion;
            }
        }
    }
}
