/*
 * A logger backend that forwards log, getSink and getConfig to whichever backend the atomic
 * reference holds at the time of the call. DEFAULT starts with FallbackLoggerBackend.INSTANCE.
 * Each call reads the reference again, so a replaced delegate applies from the next call onward
 * without locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class DelegatingLogger extends LoggerBackend {

    public static final DelegatingLogger DEFAULT = new DelegatingLogger(FallbackLoggerBackend.INSTANCE);
    public final AtomicReference delegate;

    public DelegatingLogger(LoggerBackend backend) {
        this.delegate = new AtomicReference<>(backend);
    }

    @Override
    public final void log(String msg, Level level, boolean mutating) {
        ((LoggerBackend) this.delegate.get()).log(msg, level, mutating);
    }

    @Override
    public final Wrapper getSink() {
        return ((LoggerBackend) this.delegate.get()).getSink();
    }

    @Override
    public final ItemSource getConfig() {
        return ((LoggerBackend) this.delegate.get()).getConfig();
    }
}
