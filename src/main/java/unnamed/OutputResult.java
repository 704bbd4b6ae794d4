/*
 * Wraps one value, possibly null, with value semantics. Two results are equal when
 * Equality.areEqual holds for their values, the hash is 0 for null or else the value's hash, and
 * toString prints the value in data-class style.
 */
package unnamed;

public final class OutputResult {

    public final Object result;

    public OutputResult(Object obj) {
        this.result = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof OutputResult) {
            return Equality.areEqual(this.result, ((OutputResult) obj).result);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.result;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        return "OutputResult(result=" + this.result + ")";
    }
}
