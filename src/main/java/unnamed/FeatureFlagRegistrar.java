/*
 * Registers FeatureFlag with TypeRegistry2 once, during class initialization, and exposes one
 * shared instance as a PairAction.
 */
package unnamed;

public final class FeatureFlagRegistrar implements PairAction {
    public static final FeatureFlagRegistrar INSTANCE;

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            Callback4 callback = (Callback4) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new FeatureFlagRegistrar();
        Class<FeatureFlag> first = FeatureFlag.class;
        Class<FeatureFlag> second = FeatureFlag.class;
        Class<FeatureFlag> third = FeatureFlag.class;
        // Options(1) passes through four nested attach calls, with tags 2, 3 and 4 between them,
        // innermost first.
        TypeRegistry2.register(BitMixer.attach(FeatureFlag.class, BitMixer.withTag(BitMixer.attach(third, BitMixer.withTag(BitMixer.attach(second, BitMixer.withTag(BitMixer.attach(first, new Options(1)), 2)), 3)), 4)));
    }
}
