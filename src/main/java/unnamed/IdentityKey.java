/*
 * Key that matches on the exact object instance plus a name, ignoring the object's own equals and
 * hashCode.
 */
package unnamed;

public final class IdentityKey {

    public final Object instance;

    public final String name;

    public IdentityKey(Object obj, String str) {
        this.instance = obj;
        this.name = str;
    }

    public final String toIdentityString() {
        String valueOf = String.valueOf(System.identityHashCode(this.instance));
        String str = this.name;
        // For example, name "cache" with identity hash 12345 gives "cache@12345".
        return str + "@" + valueOf;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances are compared with ==, so two equal but distinct objects give different keys.
        // name must be non-null.
        if ((obj instanceof IdentityKey) && this.instance == ((IdentityKey) obj).instance && this.name.equals(((IdentityKey) obj).name)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Mixes in the identity hash, not instance.hashCode(), so the hash agrees with the == test
        // in equals.
        return (System.identityHashCode(this.instance) * 31) + this.name.hashCode();
    }
}
