/*
 * Passes each of its four calls straight to the wrapped delegate. Only the two timestamp methods
 * are not final, so a subclass can change timestamps but not the active or ready state.
 */
package unnamed;

public abstract class ForwardingClockSource implements FrameSource {
    public final FrameSource delegate;

    public ForwardingClockSource(FrameSource source) {
        delegate = source;
    }

    @Override
    public final boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public ClockTimestamp getTimestampAt(long param) {
        return delegate.getTimestampAt(param);
    }

    @Override
    public long getTimestamp() {
        return delegate.getTimestamp();
    }

    @Override
    public final boolean isReady() {
        return delegate.isReady();
    }
}
