/*
 * Singleton encoder; loading the class registers in TypeRegistry a FeatureFlag descriptor built by
 * wrapping with Options 1, then nesting at depth 2 and at depth 3, with a wrap after each nest.
 */
package unnamed;

public final class ProtoNestedConsumer implements ValueEncoder {
    public static final ProtoNestedConsumer INSTANCE = new ProtoNestedConsumer();

    static {
        Class<FeatureFlag> flagType = FeatureFlag.class;
        Class<FeatureFlag> nestedFlagType = FeatureFlag.class;
        TypeRegistry.register(BitMixer.wrapFeatureFlag(FeatureFlag.class,
                BitMixer.nestFeatureFlag(BitMixer.wrapFeatureFlag(nestedFlagType,
                        BitMixer.nestFeatureFlag(BitMixer.wrapFeatureFlag(flagType, new Options(1)), 2)), 3)));
    }

    // Rejects every value: null fails with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            // The cast runs before the throw, so a null value with a non-null context that is not
            // a Callback4 ends in a ClassCastException rather than a NullPointerException.
            Callback4 callback = (Callback4) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
