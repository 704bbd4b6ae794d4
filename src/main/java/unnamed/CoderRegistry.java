/*
 * Registers, during class initialisation, a schema built from SerializedType.class and
 * SchemaOption(1). accept never returns normally.
 */
package unnamed;

public final class CoderRegistry implements PairAction {
    /**
     * The field initializer runs before the static block, so INSTANCE exists before registration.
     */
    public static final CoderRegistry INSTANCE = new CoderRegistry();

    static {
        Class<SerializedType> type1 = SerializedType.class;
        Class<SerializedType> type2 = SerializedType.class;
        Class<SerializedType> type3 = SerializedType.class;
        Class<SerializedType> type4 = SerializedType.class;
        Class<SerializedType> type5 = SerializedType.class;
        // Built from the inside out: mix type1 with SchemaOption(1), shift by 2, mix with type2,
        // shift by 3, and so on up to a shift of 6. The result is mixed once more with
        // SerializedType.class.
        TypeRegistry2.register(BitMixer.mix(SerializedType.class,
                BitMixer.shift(BitMixer.mix(type5,
                BitMixer.shift(BitMixer.mix(type4, BitMixer.shift(BitMixer.mix(type3, BitMixer.shift(BitMixer.mix(type2, BitMixer.shift(BitMixer.mix(type1, new SchemaOption(1)), 2)), 3)), 4)), 5)), 6)));
    }

    // Never completes normally: a null value fails with a NullPointerException, anything else is rejected.
    @Override
    public final void accept(Object value, Object sink) {
        if (value == null) {
            Callback4 callback = (Callback4) sink;
            // The cast to Callback4 comes first, so a sink of another non-null type fails with
            // ClassCastException before the throw.
            throw null;
        }
        throw new ClassCastException();
    }
}
