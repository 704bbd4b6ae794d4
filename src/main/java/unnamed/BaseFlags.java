/*
 * Abstract base that passes a fixed zero to BaseObject's constructor.
 */
package unnamed;

public abstract class BaseFlags extends BaseObject implements FlagSource {
    public static final int DEFAULT_MODE = 0x0;

    protected BaseFlags() {
        super(0);
    }
}
