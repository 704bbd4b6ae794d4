/*
 * Immutable value holding whether exposure compensation is supported, its current index, the
 * allowed Range and the step Rational, with field-by-field equality, matching hashing and a
 * readable string.
 */
package unnamed;

import android.util.Range;
import android.util.Rational;

public final class ExposureCompensation {
    public final boolean supported;
    public final int index;
    public final Range range;
    public final Rational step;

    /**
     * Fields are compared in declaration order and the method stops at the first mismatch; range
     * and step go through Equality.areEqual rather than a direct equals call.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExposureCompensation)) {
            return false;
        }
        ExposureCompensation other = (ExposureCompensation) obj;
        if (this.supported != other.supported) {
            return false;
        } else if (this.index != other.index) {
            return false;
        } else if (!Equality.areEqual(this.range, other.range)) {
            return false;
        } else if (!Equality.areEqual(this.step, other.step)) {
            return false;
        } else return true;
    }

    public final int hashCode() {
        // Fields are folded with multiplier 31 in the same order that equals checks them, so equal
        // objects hash alike; index is mixed in through MathUtils.addHash, and range and step are
        // dereferenced directly, so both must be non-null here.
        int hash = Boolean.hashCode(this.supported) * 31;
        hash = MathUtils.addHash(this.index, hash, 31);
        hash = (this.range.hashCode() + hash) * 31;
        return this.step.hashCode() + hash;
    }

    public final String toString() {
        return "EvCompValue(supported=" + this.supported + ", index=" + this.index + ", range=" + this.range + ", step=" + this.step + ")";
    }

    public ExposureCompensation(boolean supported, int index, Range range, Rational step) {
        super();
        this.supported = supported;
        this.index = index;
        this.range = range;
        this.step = step;
    }
}
