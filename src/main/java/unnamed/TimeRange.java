/*
 * Immutable holder of a RangeType with start and end values, stored as given.
 */
package unnamed;

public final class TimeRange {

  public final RangeType type;
  public final long start;
  public final long end;

  public TimeRange(RangeType type, long start, long end) {
    this.type = type;
    this.start = start;
    this.end = end;
  }
}
