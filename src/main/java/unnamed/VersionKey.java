/*
 * Comparable key ordered by major and then by minor. name and label must be non-null but play no
 * part in the ordering.
 */
package unnamed;

import java.util.Objects;

public final class VersionKey implements Comparable {
    public final int major;
    public final int minor;
    public final String name;
    public final String label;

    public VersionKey(int major, int minor, String str, String str2) {
        this.major = major;
        this.minor = minor;
        this.name = (String) Objects.requireNonNull(str);
        this.label = (String) Objects.requireNonNull(str2);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        VersionKey versionKey = (VersionKey) other;
        Objects.requireNonNull(versionKey);
        // Only the sign of the result matters. For example, 2.5 against 2.3 gives 0 for major,
        // then 2, so this key sorts after the other.
        int major = this.major - versionKey.major;
        return major != 0 ? major : this.minor - versionKey.minor;
    }
}
