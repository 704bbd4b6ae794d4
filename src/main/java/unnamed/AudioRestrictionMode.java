/*
 * Immutable int wrapper compared by value: equals and hashCode both use only the int, so instances
 * holding the same number are interchangeable as map keys.
 */
package unnamed;

public final class AudioRestrictionMode {
    public final int value;

    public AudioRestrictionMode(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof AudioRestrictionMode && this.value == ((AudioRestrictionMode) object).value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public String toString() {
        return TextJoin.withChar("AudioRestrictionMode(value=", this.value, ')');
    }
}
