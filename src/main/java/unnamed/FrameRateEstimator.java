/*
 * Estimates a frame rate from incoming timestamps and reports changes to a ProgressCallback.
 * Timestamps go into a current FrameWindow. While that window is not full, a candidate window is
 * filled alongside it and is swapped in as current once it fills. The rate is 1E09 divided by the
 * current window's total over count, or fallbackRate when the window is not full;
 * updateUnitIfChanged decides whether a change is large enough to report. -9223372036854775807L
 * marks an unset timestamp and -1 an unset rate.
 */
package unnamed;

public final class FrameRateEstimator {

    public final ProgressCallback callback;
    public long frameCount;
    public long lastTimestampUs;
    public boolean candidateActive;
    public FrameWindow current;
    public FrameWindow candidate;
    public float fallbackRate;
    public float reportedRate;
    public int unsyncedFrames;

    public FrameRateEstimator(ProgressCallback callback) {
        this.callback = callback;
        current = new FrameWindow();
        candidate = new FrameWindow();
        lastTimestampUs = -9223372036854775807L;
        fallbackRate = -1;
        reportedRate = -1;
    }

    /**
     * Returns total divided by count when the current window is full, with 0 when count is 0;
     * otherwise it returns the unset marker.
     */
    public final long getWindowDuration() {
        if (current.isFull()) {
            return current.count == 0 ? 0L : current.total / current.count;
        }
        return -9223372036854775807L;
    }

    public final void trackFrameTimestamp(long timestampUs) {
        // A repeated timestamp is ignored entirely, so neither the counters nor the windows move.
        if (timestampUs == lastTimestampUs) return;
        frameCount++;
        current.add(timestampUs);
        if (current.isFull()) {
            candidateActive = false;
        } else if (lastTimestampUs != -9223372036854775807L) {
            if (candidateActive) {
                // Restart the candidate from the previous timestamp when its latest slot is flagged
                var lastIndex = candidate.nextIndex;
                if (lastIndex == 0L ? false : candidate.slotFlags[(int) ((lastIndex - 1L) % 15L)]) {
                    candidate.clear();
                    candidate.add(lastTimestampUs);
                }
            } else {
                candidate.clear();
                candidate.add(lastTimestampUs);
            }
            candidateActive = true;
            candidate.add(timestampUs);
        }
        if (candidateActive && candidate.isFull()) {
            var tmpA = current;
            current = candidate;
            candidate = tmpA;
            candidateActive = false;
        }
        lastTimestampUs = timestampUs;
        // Counts consecutive frames since the current window was last full; any frame that leaves
        // it full resets the count to 0.
        unsyncedFrames = current.isFull() ? 0 : unsyncedFrames + 1;
        updateUnitIfChanged();
    }

    public final void updateUnitIfChanged() {
        float unit = current.isFull() ? (float) (1E09 / (current.count != 0 ? current.total / current.count : 0L)) : fallbackRate;
        if (unit != reportedRate) {
            // Moving from -1 to a real rate is reported at once. Dropping back to -1 waits until
            // unsyncedFrames reaches 30: after 29 such frames reportedRate is still kept.
            if (unit == -1 || reportedRate == -1) {
                if (unit != -1 || unsyncedFrames >= 30) {
                    reportedRate = unit;
                    callback.onProgressChanged(unit);
                }
            } else {
                var delta = Math.abs(unit - reportedRate);
                // A full window whose total is at least 5000000000 reports changes of 0.1 or more;
                // otherwise the change must be at least 1.0. For example, 30.0 to 30.5 is reported
                // only in the first case.
                if (current.isFull() && current.total >= 5000000000L) {
                    if (delta >= .1f) {
                        reportedRate = unit;
                        callback.onProgressChanged(unit);
                    }
                } else if (delta >= 1f) {
                    reportedRate = unit;
                    callback.onProgressChanged(unit);
                }
            }
        }
    }
}
