/*
 * Immutable value for a named bucket with min and max bounds, a percentage and a count; equals,
 * hashCode and toString are built from all five fields.
 */
package unnamed;

import java.util.Arrays;

public final class BucketSummary {

    public final String name;
    public final double minBound;
    public final double maxBound;
    public final double percent;
    public final int count;

    public BucketSummary(String name, double minBound, double maxBound, double percent, int count) {
        this.name = name;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.percent = percent;
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BucketSummary) {
            BucketSummary other = (BucketSummary) o;
            // Bounds compare with ==, so 0.0 equals -0.0 and NaN never equals itself, while
            // percent uses Double.compare, which treats NaN as equal to NaN and 0.0 as different
            // from -0.0.
            return ObjectUtils.equal(this.name, other.name) && this.maxBound == other.maxBound && this.minBound == other.minBound &&
                    this.count == other.count && Double.compare(this.percent, other.percent) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Boxes the five fields and combines them with Arrays.hashCode.
        return Arrays.hashCode(new Object[]{this.name, this.maxBound, this.minBound, this.percent, this.count});
    }

    @Override
    public String toString() {
        // Each field is added with its name as the label.
        ResultNotifier resultNotifier = new ResultNotifier(this);
        resultNotifier.add(this.name, "name");
        resultNotifier.add(this.minBound, "minBound");
        resultNotifier.add(this.maxBound, "maxBound");
        resultNotifier.add(this.percent, "percent");
        resultNotifier.add(this.count, "count");
        return resultNotifier.toString();
    }
}
