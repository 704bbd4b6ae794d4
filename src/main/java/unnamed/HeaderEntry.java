/*
 * Immutable name/value header pair with value-based equality, so two entries holding the same
 * strings count as the same key in sets and maps.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Name/value pair of an HTTP header.
 */
public final class HeaderEntry {
    public final String name;
    public final String value;

    public HeaderEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is used rather than instanceof; because the class is final, both
        // give the same result.
        if (obj == null || HeaderEntry.class != obj.getClass()) {
            return false;
        }
        HeaderEntry other = (HeaderEntry) obj;
        return TextUtils.equals(this.name, other.name) && TextUtils.equals(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * name hash + value hash. For example, name "a" (97) and value "b" (98)
        // give 3105.
        int result = this.name.hashCode();
        return result * 31 + this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "Header[name=" + this.name + "," + "value" + "=" + this.value + "]";
    }
}
