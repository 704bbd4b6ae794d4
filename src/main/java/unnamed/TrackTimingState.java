/*
 * Mutable holder of a start time, a peak value and an end time. The no-argument constructor sets
 * both times to Long.MIN_VALUE + 1 and the peak to -Float.MAX_VALUE, while the int constructor
 * leaves Java's zero defaults.
 */
package unnamed;

public final class TrackTimingState {
   public long startTimeUs;
   public float peakValue;
   public long endTimeUs;

   public TrackTimingState() {
      this.startTimeUs = -9223372036854775807L;
      this.peakValue = -3.4028235E38F;
      this.endTimeUs = -9223372036854775807L;
   }

   public TrackTimingState(int unused) {
   }
}
