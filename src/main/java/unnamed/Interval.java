/*
 * Mutable pair of long bounds with public start and end fields.
 */
package unnamed;

public final class Interval {
    public long end;
    public long start;

    public Interval(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Both bounds start at -9223372036854775807L, one above Long.MIN_VALUE.
     */
    public Interval() {
        this.start = -9223372036854775807L;
        this.end = -9223372036854775807L;
    }
}
