/*
 * Singleton PairAction whose accept always throws; loading the class registers a FeatureFlag entry
 * in TypeRegistry2.
 */
package unnamed;

public final class NullableCastChecker implements PairAction {
    public static final NullableCastChecker INSTANCE = new NullableCastChecker();

    static {
        TypeRegistry2.register(BitMixer.entry(FeatureFlag.class, new Options(1)));
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        // A null first argument reaches throw null, raising NullPointerException; any other first
        // argument gives ClassCastException.
        if (o == null) {
            final EncoderContext encoderContext = (EncoderContext)o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
