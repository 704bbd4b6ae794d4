/*
 * Abstract base that passes null to its parent and defines a zero flag constant.
 */
package unnamed;

public abstract class AbstractConfigHolder extends AbstractConfigBase implements ConfigProvider {
    public static final int FLAG_NONE = 0;

    protected AbstractConfigHolder() {
        super(null);
    }
}
