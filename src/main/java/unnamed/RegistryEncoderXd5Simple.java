/*
 * Singleton PairAction that registers a single FeatureFlag wrap of Options 1 with TypeRegistry2
 * during class initialization, without adding any index layers.
 */
package unnamed;

public final class RegistryEncoderXd5Simple implements PairAction {
    public static final RegistryEncoderXd5Simple INSTANCE = new RegistryEncoderXd5Simple();

    static {
        Class<FeatureFlag> flagType = FeatureFlag.class;
        TypeRegistry2.register(BitMixer.wrapFeatureFlag(flagType, new Options(1)));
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
