/*
 * Key pairing a class with an object identifier, usable in hash-based collections because equality
 * and the hash both use exactly these two fields.
 */
package unnamed;

import java.util.Objects;

public final class TypedKey {

    public final Class type;
    public final ByteString3 objectId;

    public TypedKey(Class type, ByteString3 objectId) {
        this.type = type;
        this.objectId = objectId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypedKey)) return false;
        TypedKey that = (TypedKey) o;
        return that.type.equals(type) && that.objectId.equals(objectId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, objectId);
    }

    @Override
    public String toString() {
        String typeName = type.getSimpleName();
        String idStr = String.valueOf(objectId);
        int len = typeName.length();
        // The 21 is the length of the separator, so a type Foo with id x yields "Foo, object
        // identifier: x".
        return StringBuilders.appendAll(new StringBuilder(len + 21 + idStr.length()), typeName,
                ", object identifier: ", idStr);
    }
}
