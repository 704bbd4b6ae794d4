/*
 * A BaseValue whose toString returns the name given at construction.
 */
package unnamed;

public abstract class NamedValue extends BaseValue {

    public final String name;

    public NamedValue(String str) {
        this.name = str;
    }

    public final String toString() {
        return this.name;
    }
}
