/*
 * Value key pairing a value class with its serialization class; equals and hashCode both use the
 * two classes, so pairs built from the same classes match as map keys.
 */
package unnamed;

import java.util.Objects;

public final class TypePair {
    public final Class serializationType;
    public final Class valueType;

    public TypePair(Class cls, Class cls2) {
        this.valueType = cls;
        this.serializationType = cls2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TypePair) {
            TypePair typePair = (TypePair) obj;
            // Both classes must match, and valueType is compared only with valueType, so a pair
            // with the two classes swapped is not equal.
            if (typePair.valueType.equals(this.valueType) && typePair.serializationType.equals(this.serializationType)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.valueType, this.serializationType);
    }

    @Override
    public final String toString() {
        String simpleName = this.valueType.getSimpleName();
        String simpleName2 = this.serializationType.getSimpleName();
        // 26 is the length of " with serialization type: ", so the buffer fits exactly; Foo and
        // Bar give "Foo with serialization type: Bar".
        StringBuilder sb = new StringBuilder(simpleName.length() + 26 + simpleName2.length());
        return TextJoin.appendParts(sb, simpleName, " with serialization type: ", simpleName2);
    }
}
