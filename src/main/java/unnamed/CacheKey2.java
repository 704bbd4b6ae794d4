/*
 * Key equal when both code and name match; name must be non-null because equals and hashCode call
 * it directly, and the hash adds DialogUtils.hashOf(code) to 31 times name's hash.
 */
package unnamed;

public final class CacheKey2 {
    public String name;
    public int code;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CacheKey2) {
            CacheKey2 otherCacheKey = (CacheKey2) obj;
            return this.code == otherCacheKey.code && this.name.equals(otherCacheKey.name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return DialogUtils.hashOf(this.code) + this.name.hashCode() * 31;
    }
}
