/*
 * Singleton PairAction whose a() throws on every call, so no value is ever accepted. Loading the
 * class also runs a one-time registration with TypeRegistry2, using a value built by nesting
 * BitMixer.j and BitMixer.o calls on FeatureFlag.class with counts 1 through 5.
 */
package unnamed;

public final class ClassLiteralRegistrar implements PairAction {
    public static final ClassLiteralRegistrar INSTANCE = new ClassLiteralRegistrar();

    static {
        // All four locals hold the same FeatureFlag class literal.
        Class<FeatureFlag> classValue = FeatureFlag.class;
        Class<FeatureFlag> classValue2 = FeatureFlag.class;
        Class<FeatureFlag> classValue3 = FeatureFlag.class;
        Class<FeatureFlag> classValue4 = FeatureFlag.class;
        TypeRegistry2.k(BitMixer.j(FeatureFlag.class, BitMixer.o(BitMixer.j(classValue4, BitMixer.o(BitMixer.j(classValue3, BitMixer.o(BitMixer.j(classValue2, BitMixer.o(BitMixer.j(classValue, new Options(1)), 2)), 3)), 4)), 5)));
    }

    // Rejects every value: null throws a NullPointerException, anything else a ClassCastException.
    @Override
    public final void a(Object value, Object context) {
        if (value == null) {
            // The cast runs before the throw. With a null value and a non-null context that is not
            // a Callback4, a ClassCastException is thrown instead of the NullPointerException.
            Callback4 callback = (Callback4) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
