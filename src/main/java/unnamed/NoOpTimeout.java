/*
 * TimeoutPolicy that ignores every setting: delay and setDuration return the same object
 * unchanged, and reset does nothing.
 */
package unnamed;

public final class NoOpTimeout extends TimeoutPolicy {
    @Override
    public final TimeoutPolicy delay(long l) {
        return this;
    }

    @Override
    public final TimeoutPolicy setDuration(long l) {
        return this;
    }

    @Override
    public final void reset() {
    }
}
