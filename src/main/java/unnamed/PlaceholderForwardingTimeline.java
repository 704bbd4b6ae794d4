/*
 * Wraps a timeline and swaps one period key with the shared PLACEHOLDER object in both directions.
 * fillPeriod and keyAt report PLACEHOLDER where the inner timeline has placeholderKey, and indexOf
 * maps PLACEHOLDER back before the inner lookup. Windows whose uid equals realKey are given
 * DEFAULT_UID.
 */
package unnamed;

import java.util.Objects;

public final class PlaceholderForwardingTimeline extends DelegatingTimeline {
    public static final Object PLACEHOLDER = new Object();
    public final Object placeholderKey;
    public final Object realKey;

    public PlaceholderForwardingTimeline(MediaTimeline timeline, Object realKey, Object placeholderKey) {
        super(timeline);
        this.realKey = realKey;
        this.placeholderKey = placeholderKey;
    }

    @Override
    public final WindowInfo fillWindow(int index, WindowInfo window, long time) {
        timeline.fillWindow(index, window, time);
        if (Objects.equals(window.uid, this.realKey)) {
            window.uid = WindowInfo.DEFAULT_UID;
        }
        return window;
    }

    @Override
    public final PeriodInfo fillPeriod(int index, PeriodInfo period, boolean setIds) {
        timeline.fillPeriod(index, period, setIds);
        // The uid is replaced only when setIds is true, and otherwise it is left as the inner
        // timeline filled it.
        if (Objects.equals(period.uid, this.placeholderKey) && setIds) {
            period.uid = PLACEHOLDER;
        }
        return period;
    }

    @Override
    public final int indexOf(Object key) {
        if (PLACEHOLDER.equals(key)) {
            Object placeholderKey = this.placeholderKey;
            // With a null placeholderKey, PLACEHOLDER itself is passed through to the inner
            // lookup.
            if (placeholderKey != null) {
                key = placeholderKey;
            }
        }
        return timeline.indexOf(key);
    }

    @Override
    public final Object keyAt(int index) {
        Object key = timeline.keyAt(index);
        Object placeholderKey = this.placeholderKey;
        // Objects.equals also matches two nulls, so a null key is reported as PLACEHOLDER when
        // placeholderKey is null.
        if (Objects.equals(key, placeholderKey)) {
            return PLACEHOLDER;
        }
        return key;
    }
}
