/*
 * Singleton ub2 whose class initialization builds a nested lx4 value for c97 and hands it to
 * ud8.k, and whose a method always throws.
 */
package unnamed;

public final class FieldSchemaRegistry implements ub2 {

    public static final FieldSchemaRegistry INSTANCE = new FieldSchemaRegistry();

    static {
        // Built inside out: new a67(1) goes to lx4.k, then lx4.p with 2, 3 and 4 alternates with
        // lx4.k. The result of ud8.k is discarded.
        ud8.k(
                lx4.k(
                        c97.class,
                        lx4.p(
                                lx4.k(
                                        c97.class,
                                        lx4.p(
                                                lx4.k(
                                                        c97.class,
                                                        lx4.p(
                                                                lx4.k(c97.class, new a67(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object value, Object action) {
        // A null value throws NullPointerException after action is cast to vb2. Any other value
        // throws ClassCastException.
        if (value == null) {
            vb2 callback1 = (vb2) action;
            throw null;
        }
        throw new ClassCastException();
    }

}
