/*
 * Enum base whose DEFAULT_VALUE and protected constructor both use zero.
 */
package unnamed;

public abstract class DefaultEnumBase extends EnumBase implements EnumValueProvider {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected DefaultEnumBase() {
        super(0);
    }
}
