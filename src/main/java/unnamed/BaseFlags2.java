/*
 * Abstract binder-stub FlagHolder base whose constructor passes null to BinderStub.
 */
package unnamed;

public abstract class BaseFlags2 extends BinderStub implements FlagHolder {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    protected BaseFlags2() {
        super(null);
    }
}
