/*
 * Singleton ub2 that, at class load, passes ud8.k the value lx4.j(xd5.class,
 * lx4.o(lx4.j(xd5.class, new l65(1)), 2)). Its a method always throws: NullPointerException for a
 * null value, ClassCastException otherwise.
 */
package unnamed;

public final class ReadOnlyRegistry implements ub2 {

    public static final ReadOnlyRegistry INSTANCE = new ReadOnlyRegistry();

    static {
        ud8.k(
                lx4.j(
                        xd5.class,
                        lx4.o(
                                lx4.j(
                                        xd5.class,
                                        new l65(1)), 2)));
    }

    @Override
    public final void a(Object value, Object action) {
        if (value == null) {
            vb2 callback1 = (vb2) action;
            throw null;
        }
        throw new ClassCastException();
    }

}
