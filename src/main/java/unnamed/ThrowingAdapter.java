/*
 * A stateless PairAction singleton whose accept never returns normally. Loading the class
 * registers, with TypeRegistry2, a Binding for FeatureFlag.class built from nested binds.
 */
package unnamed;

public final class ThrowingAdapter implements PairAction {
    public static final ThrowingAdapter INSTANCE = new ThrowingAdapter();

    static {
        Class<FeatureFlag> j = FeatureFlag.class;
        Class<FeatureFlag> j1 = FeatureFlag.class;
        Class<FeatureFlag> j2 = FeatureFlag.class;
        // Innermost is a bind with Options(1); each enclosing level wraps it withIndex 2, then 3,
        // then 4.
        TypeRegistry2.register(
                Binding.bind(FeatureFlag.class,
                        Binding.withIndex(
                                Binding.bind(j2,
                                        Binding.withIndex(
                                                Binding.bind(j1,
                                                        Binding.withIndex(Binding.bind(j, new Options(1)), 2)),
                                                3)),
                                4)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            // The second argument is cast first, so a non-Callback4 value throws
            // ClassCastException even when the first is null.
            Callback4 callback = (Callback4) object2;
            // Throwing null raises NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }

}
