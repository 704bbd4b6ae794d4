/*
 * Map entry belonging to a SmallSortedMap and ordered by its Comparable key. equals and hashCode
 * compare key and value, so an entry matches any Map.Entry that holds equal ones. setValue asks
 * the owning map to check mutability before it replaces the value. The key and owner are final;
 * only the value can change.
 */
package unnamed;

import java.util.Map;

public final class SmallMapEntry
        implements Map.Entry, Comparable {
    public final SmallSortedMap owner;
    public final Comparable key;
    public Object value;

    public SmallMapEntry(SmallSortedMap smallSortedMap, Comparable comparable, Object object) {
        this.owner = smallSortedMap;
        this.key = comparable;
        this.value = object;
    }

    @Override
    public final int compareTo(Object object) {
        // Throws ClassCastException if the argument is not a SmallMapEntry, and
        // NullPointerException if this key is null.
        SmallMapEntry smallMapEntry = (SmallMapEntry) object;
        Comparable comparable = smallMapEntry.key;
        return this.key.compareTo(comparable);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            Object entryKey = entry.getKey();
            Comparable comparable = this.key;
            // Any Map.Entry with an equal key and value counts as equal, not only a SmallMapEntry,
            // and nulls on both sides match.
            if (comparable == null ? entryKey == null : comparable.equals(entryKey)) {
                Object object3 = this.value;
                Object object4 = entry.getValue();
                if (object3 == null ? object4 == null : object3.equals(object4)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.key;
        int n = 0;
        // The result is key hash XOR value hash, with null counted as 0; for example, key hash 6
        // and value hash 3 give 5.
        int n2 = comparable == null ? 0 : comparable.hashCode();
        Object object = this.value;
        if (object != null) {
            n = object.hashCode();
        }
        return n2 ^ n;
    }

    @Override
    public final Object setValue(Object object) {
        Object object2;
        // The check runs before the write, so if it throws, the entry keeps its old value.
        this.owner.checkMutable();
        Object object3 = this.value;
        this.value = object2 = object;
        // Returns the value held before the call.
        return object3;
    }

    @Override
    public final String toString() {
        // String.valueOf renders a null key or value as "null", so an entry with key a and a null
        // value prints a=null.
        String string = String.valueOf(this.key);
        String string2 = String.valueOf(this.value);
        return MathUtils.concat(string, "=", string2);
    }
}
