/*
 * Entries are compared and hashed by key alone, so two entries that differ only in enabled are
 * equal.
 */
package unnamed;

public final class KeyedEntry {
    public int key;
    public boolean enabled;

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof KeyedEntry && ((KeyedEntry) obj).key == this.key;
    }

    @Override
    public final int hashCode() {
        return this.key;
    }
}
