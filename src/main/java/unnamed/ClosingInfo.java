/*
 * Immutable value recording a closing reason and time, with an optional error code and exception.
 * The constructor stamps the monotonic nanosecond clock and lets a bit mask clear the optional
 * parts, and equals, hashCode and toString all cover the same four fields.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Information about the closing process.
 */
public final class ClosingInfo {
    public final ClosingReason reason;
    public final long closingTimestamp;
    public final ErrorCode errorCode;
    public final Throwable exception;

    // Bit 4 of mask drops the error code, bit 8 drops the exception.
    public ClosingInfo(ClosingReason reason, ErrorCode errorCode, Exception exception, int mask) {
        // elapsedRealtimeNanos counts from boot and ignores wall-clock changes, so two instances
        // are equal only if they were stamped in the same nanosecond.
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // For example mask 12 clears both optional values, mask 4 keeps the exception but drops
        // the code, and mask 0 keeps both.
        ErrorCode code = (mask & 4) != 0 ? null : errorCode;
        Exception cause = (mask & 8) != 0 ? null : exception;
        this.reason = reason;
        closingTimestamp = elapsedRealtimeNanos;
        this.errorCode = code;
        this.exception = cause;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClosingInfo)) {
            return false;
        }
        ClosingInfo other = (ClosingInfo) o;
        // Reasons are compared by reference, then the timestamps, then the nullable code and
        // exception through Equality.equal.
        if (reason != other.reason) {
            return false;
        }
        if (closingTimestamp == other.closingTimestamp) {
            if (!Equality.equal(errorCode, other.errorCode)) {
                return false;
            }
            if (!Equality.equal(exception, other.exception)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain; a null code or exception adds 0, and a code adds only the
        // hash of its int value.
        int hash = reason.hashCode() * 31;
        int hash1 = (Long.hashCode(closingTimestamp) + hash) * 31;
        ErrorCode errorCode = this.errorCode;
        int hash2 = (hash1 + (errorCode == null ? 0 : Integer.hashCode(errorCode.value))) * 31;
        Throwable exception = this.exception;
        return hash2 + (exception != null ? exception.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The timestamp is printed through Timestamps.format instead of as the raw nanosecond
        // count.
        return "ClosingInfo(reason=" + reason + ", closingTimestamp=" + Timestamps.format(closingTimestamp) + ", errorCode=" + errorCode
                + ", exception=" + exception + ")";
    }
}
