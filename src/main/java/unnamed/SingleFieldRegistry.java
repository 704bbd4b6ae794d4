/*
 * Singleton ub2 whose class initialization hands ud8.k three lx4.j layers over xd5, with lx4.o
 * numbers 2 and 3 and new l65(1) innermost.
 */
package unnamed;

public final class SingleFieldRegistry implements ub2 {

    public static final SingleFieldRegistry INSTANCE = new SingleFieldRegistry();

    static {
        ud8.k(
                lx4.j(
                        xd5.class,
                        lx4.o(
                                lx4.j(
                                        xd5.class,
                                        lx4.o(
                                                lx4.j(xd5.class, new l65(1)), 2)), 3)));
    }

    @Override
    public final void a(Object value, Object action) {
        // Always throws: NullPointerException for a null value, ClassCastException otherwise.
        if (value == null) {
            vb2 callback1 = (vb2) action;
            throw null;
        }
        throw new ClassCastException();
    }

}
