/*
 * Registers a nested option chain for FeatureFlag with TypeRegistry2 once, when the class first
 * loads, and exposes one shared instance whose accept always throws.
 */
package unnamed;

public final class ConverterRegistrar implements Consumer2 {
    public static final ConverterRegistrar INSTANCE;

    static {
        ConverterRegistrar converterRegistrar = new ConverterRegistrar();
        INSTANCE = converterRegistrar;
        Class<FeatureFlag> cls = FeatureFlag.class;
        // The chain is built inside-out: Options(1) is annotated, then tagged 2, 3 and 4, each
        // step wrapping the previous result.
        TypeRegistry2.register(BitMixer.annotateField(cls, BitMixer.withFieldTag(BitMixer.annotateField(cls, BitMixer.withFieldTag(BitMixer.annotateField(cls, BitMixer.withFieldTag(BitMixer.annotateField(cls, new Options(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A null first argument ends in a NullPointerException from throw null; any other value
        // ends in ClassCastException.
        if (obj == null) {
            Callback4 callback4 = (Callback4) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
