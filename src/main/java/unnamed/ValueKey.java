/*
 * Key wrapping one int, compared by valueKind and hashed from it together with fixed values, so
 * the hash depends only on valueKind.
 */
package unnamed;

import java.util.Arrays;

public final class ValueKey {
    public final int valueKind;

    public ValueKey(int i) {
        this.valueKind = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ValueKey)) {
            return false;
        }
        ValueKey valueKey = (ValueKey) obj;
        return this.valueKind == valueKey.valueKind && Equality.equal(null, null) && Equality.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.valueKind), false, null, null});
    }
}
