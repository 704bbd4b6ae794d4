/*
 * Singleton ub2 that builds one deeply nested lx4 value over xd5 when its class initializes,
 * passes it to ud8.k, and has an a method that always throws. Construction alternates lx4.j, given
 * xd5.class, with lx4.o, given a number, giving eleven j layers around ten o layers. The instance
 * holds no fields, so all its load-time work is the registration side effect. ReadOnlyRegistry and
 * SingleFieldRegistry build the same shape with fewer layers.
 */
package unnamed;

public final class MultiFieldRegistry implements ub2 {

    /**
     * Static initializers run in text order, so INSTANCE exists before the static block below
     * registers anything. Moving this line after the block changes that order.
     */
    public static final MultiFieldRegistry INSTANCE = new MultiFieldRegistry();

    static {
        // Read inside out: new l65(1) goes to lx4.j with xd5.class, and that result goes to lx4.o
        // with 2. Then j runs again, then o with 3, and so on up to o with 11. The outermost lx4.j
        // wraps the whole chain and ud8.k receives it, dropping its return value. Adding a layer
        // takes one more j/o pair and the next number.
        ud8.k(
                lx4.j(
                        xd5.class,
                        lx4.o(
                                lx4.j(
                                        xd5.class,
                                        lx4.o(
                                                lx4.j(
                                                        xd5.class,
                                                        lx4.o(
                                                                lx4.j(
                                                                        xd5.class,
                                                                        lx4.o(
                                                                                lx4.j(
                                                                                        xd5.class,
                                                                                        lx4.o(
                                                                                                lx4.j(
                                                                                                        xd5.class,
                                                                                                        lx4.o(
                                                                                                                lx4.j(
                                                                                                                        xd5.class,
                                                                                                                        lx4.o(
                                                                                                                                lx4.j(
                                                                                                                                        xd5.class,
                                                                                                                                        lx4.o(
                                                                                                                                                lx4.j(
                                                                                                                                                        xd5.class,
                                                                                                                                                        lx4.o(
                                                                                                                                                                lx4.j(
                                                                                                                                                                        xd5.class,
                                                                                                                                                                        lx4.o(
                                                                                                                                                                                lx4.j(
                                                                                                                                                                                        xd5.class,
                                                                                                                                                                                        new l65(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }

    @Override
    public final void a(Object value, Object action) {
        // Both paths throw. For a null value, action is cast to vb2 and then NullPointerException
        // is thrown; that cast itself throws ClassCastException if action is not a vb2. Any
        // non-null value throws ClassCastException, so callers never get a normal return from a.
        if (value == null) {
            vb2 callback1 = (vb2) action;
            throw null;
        }
        throw new ClassCastException();
    }

}
