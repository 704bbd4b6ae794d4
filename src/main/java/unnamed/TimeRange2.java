/*
 * Immutable pair of timeUs and position that is compared, hashed and printed by both fields.
 */
package unnamed;

public final class TimeRange2 {

    public static final TimeRange2 ZERO = new TimeRange2(0, 0);
    public final long position;
    public final long timeUs;

    /**
     * Arguments come timeUs first, then position, which is the reverse of the field declaration
     * order.
     */
    public TimeRange2(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimeRange2.class != obj.getClass()) {
            return false;
        }
        TimeRange2 other = (TimeRange2) obj;
        return this.timeUs == other.timeUs && this.position == other.position;
    }

    @Override
    public int hashCode() {
        // Each long is cut to its low 32 bits, so values that differ only above bit 31 collide,
        // though equal objects still hash equally. For example, timeUs=2 and position=5 give
        // 2*31+5=67.
        return (((int) this.timeUs) * 31) + ((int) this.position);
    }

    @Override
    public String toString() {
        long timeUs = this.timeUs;
        long position = this.position;
        // Capacity is the digits of both numbers plus 19 for "[timeUs=" (8) and ", position="
        // (11), plus 1 for the closing bracket.
        StringBuilder builder = new StringBuilder(String.valueOf(timeUs).length() + 19 + String.valueOf(position).length() + 1);

        builder.append("[timeUs=");
        builder.append(timeUs);
        builder.append(", position=");
        builder.append(position);
        builder.append("]");
        return builder.toString();
    }

}
