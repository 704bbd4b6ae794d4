/*
 * Abstract base for option types that always passes zero to the BaseOptions constructor and
 * exposes a zero flag constant.
 */
package unnamed;

public abstract class AbstractOptionsBase extends BaseOptions implements Options {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractOptionsBase() {
        super(0);
    }
}
