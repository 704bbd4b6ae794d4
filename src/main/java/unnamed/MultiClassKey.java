/*
 * A value key built from up to three classes: equals demands the exact MultiClassKey class and
 * matching first, second and third, and hashCode mixes the same three, counting a null third as 0.
 */
package unnamed;

public final class MultiClassKey {
    /**
     * The fields are public and mutable, so changing them while the key is in a hash container
     * changes its hash. first and second must be non-null before equals or hashCode, which
     * dereference them; the no-arg constructor leaves them null.
     */
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        this.first = cls;
        this.second = cls2;
        this.third = cls3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class cls = obj.getClass();
            if (MultiClassKey.class == cls) {
                MultiClassKey multiClassKey = (MultiClassKey) obj;
                if (!this.first.equals(multiClassKey.first)) {
                    return false;
                }
                if (!this.second.equals(multiClassKey.second)) {
                    return false;
                }
                if (!Equality.areEqual(this.third, multiClassKey.third)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = this.first.hashCode() * 31;
        int hashCode2 = (this.second.hashCode() + hashCode) * 31;
        Class cls = this.third;
        return hashCode2 + (cls != null ? cls.hashCode() : 0);
    }

    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }

    public MultiClassKey() {
    }
}
