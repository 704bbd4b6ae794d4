/*
 * Shared PairAction whose static block registers a FeatureFlag binding with TypeRegistry2 when the
 * class loads. Its accept method throws for every input.
 */
package unnamed;

public final class FeatureFlagTypeValidator implements PairAction {
    public static final FeatureFlagTypeValidator INSTANCE;

    static {
        FeatureFlagTypeValidator PairAction = new FeatureFlagTypeValidator();
        INSTANCE = PairAction;
        TypeRegistry2.register(BitMixer.bind(FeatureFlag.class, BitMixer.withFlags(BitMixer.bind(FeatureFlag.class, new Options(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object value) {
        // A null first argument casts the second to Callback4 and then throws a
        // NullPointerException; any other object gets a ClassCastException.
        if (obj == null) {
            Callback4 callback = (Callback4) value;
            throw null;
        }
        throw new ClassCastException();
    }
}
