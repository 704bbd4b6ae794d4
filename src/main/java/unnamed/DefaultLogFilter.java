/*
 * Log filter with a default level of OFF that supplies no sink; accept and toString throw rather
 * than return.
 */
package unnamed;

public final class DefaultLogFilter extends LogFilterBase {

    public static final LogLevel defaultLevel = LogLevel.OFF;

    @Override
    public final LogSink getSink() {
        return null;
    }

    // Always throws a NullPointerException.
    @Override
    public final boolean accept(CaptureSession session, LogEntry logData) {
        throw null;
    }

    // Always throws a NullPointerException.
    @Override
    public final String toString() {
        throw null;
    }
}
