/*
 * Tracks a window index for an entry named by uid and keeps it valid when the timeline is
 * replaced. The entry also holds a durationUs value and, for grouped connections only, the
 * Connection itself. updateWindowIndex remaps the index from an old timeline to a new one and
 * reports whether the entry still exists. precedes orders this entry against a playback snapshot
 * using window indices, durationUs and group positions.
 */
package unnamed;

public final class WindowPositionTracker {
    public boolean started;
    public boolean finished;
    public final TimelineHolder periodInfo;
    public final String uid;
    public int windowIndex;
    public long durationUs;
    public Connection event;

    public WindowPositionTracker(TimelineHolder periodInfo, String uid, int windowIndex, Connection mediaPeriodId) {
        this.periodInfo = periodInfo;
        this.uid = uid;
        this.windowIndex = windowIndex;
        // -1 marks that no Connection was given; precedes then answers false for any snapshot that
        // has a periodId.
        this.durationUs = mediaPeriodId == null ? -1 : mediaPeriodId.durationUs;
        if (mediaPeriodId != null && mediaPeriodId.isGrouped()) {
            // Only a grouped Connection is kept, so event stays null otherwise.
            this.event = mediaPeriodId;
        }
    }

    public final boolean updateWindowIndex(PlaybackTimeline oldTimeline, PlaybackTimeline newTimeline) {
        boolean valid;
        int oldIndex = this.windowIndex;
        resolve:
        if (oldIndex < oldTimeline.windowCount()) {
            TimelineHolder periodInfo = this.periodInfo;
            WindowInfo window = periodInfo.window;
            oldTimeline.fillWindow(oldIndex, window, 0L);
            for (int i = window.firstPeriodIndex; i <= window.lastPeriodIndex; i++) {
                int newIndex = newTimeline.indexOfPeriod(oldTimeline.periodUidAt(i));
                if (newIndex != -1) {
                    oldIndex = newTimeline.fillPeriod(newIndex, periodInfo.period, false).windowIndex;
                    break resolve;
                }
            }
            oldIndex = -1;
        } else {
            // An index beyond the old timeline is kept only if the new one is large enough: index
            // 5 survives a new count of 6 but becomes -1 with a count of 4.
            if (oldIndex < newTimeline.windowCount()) {
            } else {
                oldIndex = -1;
            }
        }
        this.windowIndex = oldIndex;
        if (oldIndex == -1) {
            valid = false;
        } else {
            Connection event = this.event;
            // Valid only when the index resolved and, if a Connection is held, its periodUid still
            // exists in the new timeline.
            valid = event == null || newTimeline.indexOfPeriod(event.periodUid) != -1;
        }
        return valid;
    }

    public final boolean precedes(PlaybackSnapshot playbackInfo) {
        Connection event = playbackInfo.periodId;
        // Without a periodId the snapshot precedes exactly when its window index differs from this
        // one.
        if (event == null) {
            int windowIndex = playbackInfo.windowIndex;
            return windowIndex != this.windowIndex;
        }
        if (this.durationUs == -1) {
            return false;
        }
        // A snapshot durationUs larger than this entry's always precedes; smaller or equal values
        // go through the checks below.
        if (event.durationUs <= this.durationUs) {
            Connection event2 = this.event;
            if (event2 == null) {
                return false;
            }
            PlaybackTimeline timeline = playbackInfo.timeline;
            int otherPeriodWindowIndex = timeline.indexOfPeriod(event.periodUid);
            int currentPeriodWindowIndex = timeline.indexOfPeriod(event2.periodUid);
            // With equal durationUs, period order decides first: an earlier period never precedes
            // and a later one always does.
            if (event.durationUs < event2.durationUs) {
                return false;
            }
            if (otherPeriodWindowIndex < currentPeriodWindowIndex) {
                return false;
            }
            int otherWindowSequenceNumber;
            if (otherPeriodWindowIndex != currentPeriodWindowIndex) {
                return true;
            }
            int currentWindowSequenceNumber = event2.groupIndex;
            int currentAdIndexInAdGroup = event2.indexInGroup;
            // In the same period, a non-grouped snapshot precedes when its nextGroupIndex is -1 or
            // beyond the held groupIndex.
            if (!event.isGrouped()) {
                otherWindowSequenceNumber = event.nextGroupIndex;
                return otherWindowSequenceNumber == -1 || otherWindowSequenceNumber > currentWindowSequenceNumber;
            }
            otherWindowSequenceNumber = event.groupIndex;
            // A grouped snapshot precedes when its groupIndex is greater, or equal with a greater
            // indexInGroup: held (1,0) versus (1,2) is true, versus (0,5) false.
            if (otherWindowSequenceNumber <= currentWindowSequenceNumber) {
                return otherWindowSequenceNumber == currentWindowSequenceNumber && event.indexInGroup > currentAdIndexInAdGroup;
            }
            return true;
        }
        return true;
    }
}
