/*
 * Supplies Boolean.FALSE when built with type 0; any other type makes every get call throw
 * IllegalStateException.
 */
package unnamed;

public final class FalseSupplier2 implements ValueSupplier2 {

    public final int type;

    public FalseSupplier2(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return Boolean.FALSE;
            default:
                throw new IllegalStateException();
        }
    }
}
