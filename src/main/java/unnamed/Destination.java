/*
 * Three target kinds, each carrying a lowercase string that toString returns in place of the
 * constant name.
 */
package unnamed;

public enum Destination {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String value;

    Destination(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
