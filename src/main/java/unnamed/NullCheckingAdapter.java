/*
 * A PairAction whose apply always throws, and whose class loading registers a type built from
 * FeatureFlag through BitMixer.
 */
package unnamed;

public final class NullCheckingAdapter implements PairAction {

    public static final NullCheckingAdapter INSTANCE = new NullCheckingAdapter();

    static {
        TypeRegistry2.register(BitMixer.bind(FeatureFlag.class,
                        BitMixer.mix(BitMixer.bind(FeatureFlag.class,
                                new Options(1)), 2)));
    }

    @Override
    public final void apply(Object model, Object result) {
        // A null model raises a NullPointerException; any other model raises a ClassCastException.
        if (model == null) {
            Callback4 callback = (Callback4) result;
            throw null;
        }
        throw new ClassCastException();
    }

}
