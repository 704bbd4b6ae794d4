/*
 * Registers one nested TypedEntry chain with TypeRegistry2 when the class is loaded. It also
 * exposes a shared PairAction instance whose accept method never returns normally.
 */
package unnamed;

public final class ClassTypeRegistry implements PairAction {
    public static final ClassTypeRegistry INSTANCE = new ClassTypeRegistry();

    static {
        // Ten nested levels over TypedEntry, depths 2 to 10 around a root of 1
        TypeRegistry2.register(
                TypeChains.wrap(TypedEntry.class, TypeChains.withDepth(
                TypeChains.wrap(TypedEntry.class, TypeChains.withDepth(
                TypeChains.wrap(TypedEntry.class, TypeChains.withDepth(
                TypeChains.wrap(TypedEntry.class, TypeChains.withDepth(
                TypeChains.wrap(TypedEntry.class, TypeChains.withDepth(
                TypeChains.wrap(TypedEntry.class, TypeChains.withDepth(
                TypeChains.wrap(TypedEntry.class, TypeChains.withDepth(
                TypeChains.wrap(TypedEntry.class, TypeChains.withDepth(
                TypeChains.wrap(TypedEntry.class, TypeChains.withDepth(
                TypeChains.wrap(TypedEntry.class, new ChainRoot(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
    }

    /**
     * Every call ends in an exception. A null first argument makes the second argument get cast to
     * Callback4, so a non-Callback4 value raises ClassCastException there; otherwise throw null
     * raises NullPointerException. A non-null first argument raises ClassCastException directly.
     */
    @Override
    public final void accept(final Object o, final Object o2) {
        if (o == null) {
            final Callback4 callback4 = (Callback4)o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
