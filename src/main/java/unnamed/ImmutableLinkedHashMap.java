/*
 * An insertion-ordered map that can be frozen, and whose equality and hashing treat byte array
 * values by content. Each mutator first calls throwIfImmutable, which defers to
 * MultiRoleHandler2.throwUnsupportedNoMessage while mutable is false; the shared EMPTY instance is
 * set up that way. put and putAll also reject null keys and values, and hashCode is built from
 * computeHash so it agrees with the content-based equals.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedHashMap extends LinkedHashMap {
    public static final ImmutableLinkedHashMap EMPTY;
    /**
     * Starts true in both constructors; within this class only the static initializer clears it,
     * for EMPTY.
     */
    public boolean mutable;

    static {
        ImmutableLinkedHashMap immutableHashMap = new ImmutableLinkedHashMap();
        EMPTY = immutableHashMap;
        immutableHashMap.mutable = false;
    }

    public ImmutableLinkedHashMap() {
        this.mutable = true;
    }

    public ImmutableLinkedHashMap(Map map) {
        super(map);
        this.mutable = true;
    }

    /**
     * Byte arrays hash from their length, then h = h*31 + each signed byte, with a result of 0
     * mapped to 1: {1, 2} gives 2, then 63, then 1955, and an empty array gives 1. ProtoEnumValue
     * goes to throwUnsupportedNoMessage; anything else uses its own hashCode.
     */
    public static int computeHash(Object obj) {
        int i = 0;
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            int length = bArr.length;
            Charset charset = CharsetConstants.DEFAULT;
            int i2 = length;
            while (i < length) {
                i2 = (i2 * 31) + bArr[i];
                i++;
            }
            if (i2 == 0) {
                return 1;
            }
            return i2;
        } else if (!(obj instanceof ProtoEnumValue)) {
            return obj.hashCode();
        } else {
            MultiRoleHandler2.throwUnsupportedNoMessage();
            return 0;
        }
    }

    public final void throwIfImmutable() {
        if (!this.mutable) {
            MultiRoleHandler2.throwUnsupportedNoMessage();
        }
    }

    @Override
    public final void clear() {
        throwIfImmutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        if (isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this == map) {
            return true;
        }
        // Because the sizes must match first, finding every key of this map in the other one is
        // enough to show that the key sets are equal.
        if (size() != map.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object obj2 = map.get(entry.getKey());
            // Byte array values are compared by content.
            if (value instanceof byte[]) {
                if (!(obj2 instanceof byte[])) {
                    return false;
                }
                if (Arrays.equals((byte[]) value, (byte[]) obj2)) {
                    continue;
                }
                return false;
            } else if (!value.equals(obj2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            // Summing one XOR per entry makes the result independent of iteration order, as the
            // Map hashCode contract needs.
            i += computeHash(entry.getValue()) ^ computeHash(entry.getKey());
        }
        return i;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        throwIfImmutable();
        Charset charset = CharsetConstants.DEFAULT;
        // getClass on a null key or value throws NullPointerException before anything is stored.
        obj.getClass();
        obj2.getClass();
        return super.put(obj, obj2);
    }

    @Override
    public final void putAll(Map map) {
        throwIfImmutable();
        // Every key and value is null-checked before super.putAll runs, so a null anywhere leaves
        // the map unchanged.
        for (Object obj : map.keySet()) {
            Charset charset = CharsetConstants.DEFAULT;
            obj.getClass();
            map.get(obj).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object obj) {
        throwIfImmutable();
        return super.remove(obj);
    }
}
