/*
 * FrameSource that maps a time to a byte position by estimation rather than from an index table.
 * It stores the data range and the first and last frame offsets, and is ready at once.
 */
package unnamed;

public final class ProgressiveSeekMap implements FrameSource {
    public final long dataEnd;
    public final long dataStart;
    public final long durationUs;
    public final long firstFrameOffset;
    public final long lastFrameOffset;
    public final LongMapper source;

    public ProgressiveSeekMap(LongMapper longMapper, long j, long j2, long j3, long j4, long j5) {
        this.source = longMapper;
        this.durationUs = j;
        this.dataStart = j2;
        this.dataEnd = j3;
        this.firstFrameOffset = j4;
        this.lastFrameOffset = j5;
    }

    @Override
    public final ClockTimestamp getFrame(long j) {
        // The time is first converted by the LongMapper, then estimated within dataStart to
        // dataEnd using the frame offsets.
        long map = this.source.map(j);
        long j2 = this.firstFrameOffset;
        long j3 = this.lastFrameOffset;
        long position = SeekPositionEstimator.estimate(map, 0, this.dataStart, this.dataEnd, j2, j3);
        // One TimeRange2 pairs the requested time with the estimated position and fills both
        // halves of the result, so there is a single seek point.
        TimeRange2 timeRange2 = new TimeRange2(j, position);
        return new ClockTimestamp(timeRange2, timeRange2);
    }

    @Override
    public final long getTimestamp() {
        // Returns the duration given at construction.
        return this.durationUs;
    }

    @Override
    public final boolean isReady() {
        return true;
    }
}
