/*
 * Registers, once at class load, a FeatureFlag binding built by nesting BitMixer bind and index
 * calls with indexes 2 through 5 around Options(1), and shares a single INSTANCE.
 */
package unnamed;

public final class ConstantRegistry implements PairAction {
    public static final ConstantRegistry INSTANCE = new ConstantRegistry();

    static {
        TypeRegistry2.register(BitMixer.bindFeatureFlag(FeatureFlag.class, BitMixer.indexFeatureFlag(BitMixer.bindFeatureFlag(FeatureFlag.class, BitMixer.indexFeatureFlag(BitMixer.bindFeatureFlag(FeatureFlag.class, BitMixer.indexFeatureFlag(BitMixer.bindFeatureFlag(FeatureFlag.class, BitMixer.indexFeatureFlag(BitMixer.bindFeatureFlag(FeatureFlag.class, new Options(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        // accept never completes: a null first argument gives NullPointerException, and anything
        // else gives ClassCastException.
        if (o == null) {
            final Callback4 callback = (Callback4) o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
