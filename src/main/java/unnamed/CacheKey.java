/*
 * Value key that combines a name and a tag set. Equality compares both fields through
 * Comparators.matches, and the hash is built from the same two fields.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class CacheKey {
    public final String name;
    public final Set tags;

    /**
     * The tag set is kept by reference. Changing it after the key is placed in a hash container
     * changes the key's hash.
     */
    public CacheKey(String name, HashSet tags) {
        this.name = name;
        this.tags = tags;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof CacheKey && Comparators.matches(this.name, ((CacheKey) obj).name) && Comparators.matches(this.tags, ((CacheKey) obj).tags);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, this.tags});
    }
}
