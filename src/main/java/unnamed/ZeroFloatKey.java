/*
 * Value type with no fields: any two instances are equal, and every instance has the same hash
 * code.
 */
package unnamed;

public final class ZeroFloatKey {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ZeroFloatKey.class != obj.getClass()) {
            return false;
        }
        // This comparison is always true, so equality reduces to the class check above.
        return Float.compare(0.0f, 0.0f) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
