/*
 * Supplies a shared Value held in a Memoizer that is created with a fresh Value. INSTANCE is an
 * eagerly created shared instance.
 */
package unnamed;

public final class MemoizedSupplier implements InstanceSupplier {
    public static final MemoizedSupplier INSTANCE;
    public final Memoizer memoized = new Memoizer(new Value());

    @Override
    public final Object get() {
        return (Value) this.memoized.value;
    }

    static {
        MemoizedSupplier memoizedSupplier = new MemoizedSupplier();
        INSTANCE = memoizedSupplier;
    }

    public MemoizedSupplier() {
    }
}
