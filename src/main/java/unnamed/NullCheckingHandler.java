/*
 * Singleton ub2 whose a() never returns: a null instance ends in throw null, a
 * NullPointerException, and any other instance in ClassCastException.
 */
package unnamed;

public final class NullCheckingHandler implements ub2 {
    public static final NullCheckingHandler INSTANCE = new NullCheckingHandler();

    @Override
    public final void a(Object nullableInstance, Object data) {
        if (nullableInstance == null) {
            // The cast runs first, so non-vb2 data throws ClassCastException even for a null
            // instance.
            vb2 context = (vb2) data;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        ud8.k(lx4.k(c97.class, new a67(1)));
    }
}
