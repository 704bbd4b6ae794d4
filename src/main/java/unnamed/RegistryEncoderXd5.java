/*
 * Singleton PairAction that builds a layered encoder for FeatureFlag during class initialization
 * and registers it with TypeRegistry2. Starting from Options 1, it adds indexes 2 and 3 and
 * rewraps the result in FeatureFlag after each one, giving three wrap layers.
 */
package unnamed;

public final class RegistryEncoderXd5 implements PairAction {
    public static final RegistryEncoderXd5 INSTANCE = new RegistryEncoderXd5();

    static {
        Class<FeatureFlag> flagType = FeatureFlag.class;
        MapEntrySetEncoder baseMap = BitMixer.wrapFeatureFlag(flagType, new Options(1));
        MapEntrySetEncoder paramMap = BitMixer.withFeatureFlagIndex(baseMap, 2);
        MapEntrySetEncoder resultMap = BitMixer.wrapFeatureFlag(flagType, paramMap);
        MapEntrySetEncoder finalMap = BitMixer.withFeatureFlagIndex(resultMap, 3);
        // Registered once, on first initialization of the class.
        TypeRegistry2.register(BitMixer.wrapFeatureFlag(flagType, finalMap));
    }

    @Override
    public final void encode(Object item, Object callback) {
        if (item == null) {
            Callback4 callbackContext = (Callback4) callback;
            throw null;
        }
        throw new ClassCastException();
    }
}
