/*
 * Wraps another timeline and, on every window lookup, lets the wrapped timeline fill the window
 * and then replaces its media entry with the fixed one given at construction.
 */
package unnamed;

public final class ItemOverridingTimeline extends WrappingTimeline {
    public final MediaEntry mediaItem;

    public ItemOverridingTimeline(TimelineBase timeline, MediaEntry mediaItem) {
        super(timeline);
        this.mediaItem = mediaItem;
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionUs) {
        this.wrapped.getWindow(windowIndex, window, defaultPositionUs);
        // Reading config dereferences mediaItem, so a null entry makes this throw
        // NullPointerException.
        MediaEntryConfig config = (window.mediaEntry = this.mediaItem).config;
        return window;
    }
}
