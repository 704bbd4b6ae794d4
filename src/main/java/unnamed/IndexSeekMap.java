package unnamed;

import java.math.RoundingMode;

/**
 * Maps seek times of one stream to positions, using an index of chunk numbers
 * and their positions.
 */
public final class IndexSeekMap {
  public int sampleIndex;
  public int pendingSeek;
  public int seekState;
  public int blockIndex;
  /** Number of index entries; zero means no index is known. */
  public int sampleCount;
  public final StreamInfo index;
  /** Chunk tag built from the stream number. */
  public final int codecTag;
  /** Duration of the stream, in microseconds. */
  public final long durationUs;
  public final SampleSink format;
  /** Second accepted chunk tag, or -1 if there is none. */
  public final int blockSize;
  public long lastPositionUs;
  /** Positions of the index entries. */
  public long[] timesUs;
  /** Chunk numbers of the index entries. */
  public int[] offsets;
  public int segmentCount;

  public IndexSeekMap(
      int id,
      StreamInfo index,
      SampleSink format) {
    int length = index.length;
    this.index = index;
    int trackType = index.trackType();
    boolean supported = trackType == 1 || trackType == 2;
    Checks.checkArgument(supported);

    // The stream number is written as two ASCII digits in the low bytes of the tag.
    int baseTag = trackType == 2 ? 1667497984 : 1651965952;
    int streamDigits = (id / 10 + '0') | (id % 10 + '0') << 8;
    this.codecTag = baseTag | streamDigits;

    this.durationUs = SadEntries.scaleValue(length, index.scale * 1000000L, index.rate, RoundingMode.DOWN);
    this.format = format;

    this.blockSize = trackType == 2 ? 0x62640000 | streamDigits : -1;
    this.lastPositionUs = -1L;

    this.timesUs = new long[512];
    this.offsets = new int[512];

    this.segmentCount = length;
  }

  public final ClockTimestamp getSeekPoints(long timeUs) {
    if (sampleCount != 0) {
      long segments = segmentCount;
      int targetSampleNumber = (int) (timeUs / (durationUs / segments));
      int secondaryIndex = SadEntries.binarySearchFloor(offsets, targetSampleNumber, true, true);
      if (offsets[secondaryIndex] == targetSampleNumber) {
        TimeRange2 seekPoint = getSeekPoint(secondaryIndex);
        return new ClockTimestamp(seekPoint, seekPoint);
      }
      TimeRange2 seekPoint = getSeekPoint(secondaryIndex);
      if (secondaryIndex + 1 < timesUs.length) {
        TimeRange2 nextSeekPoint = getSeekPoint(secondaryIndex + 1);
        return new ClockTimestamp(seekPoint, nextSeekPoint);
      } else {
        return new ClockTimestamp(seekPoint, seekPoint);
      }
    } else {
      TimeRange2 seekPoint = new TimeRange2(0L, lastPositionUs);
      return new ClockTimestamp(seekPoint, seekPoint);
    }
  }

  public final TimeRange2 getSeekPoint(int index) {
    long chunkNumber = offsets[index];
    long segments = segmentCount;
    long timeUs = durationUs / segments * chunkNumber;
    long position = timesUs[index];
    return new TimeRange2(timeUs, position);
  }
}
